/*
 * Page listener for RepaymentPlanDetailActivity that retitles the screen with the one-based period
 * number of the selected page. The scroll callbacks do nothing.
 */
package com.solvovia.anyloan.ui;

import android.support.v4.view.ViewPager;

import com.solvovia.anyloan.entity.Debt;

class RepaymentPlanDetailPageListener implements ViewPager.OnPageChangeListener {

    final RepaymentPlanDetailActivity activity;

    RepaymentPlanDetailPageListener(RepaymentPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so page 0 gives a title for period 1.
        activity.setTitleText("第" + (position + 1) + "期还款详情");
        // The list is read only when it is non-null and non-empty, and position must then lie
        // within debtList because get is called with it directly.
        if (activity.debtList != null && activity.debtList.size() > 0) {
            Debt d = activity.debtList.get(position);
            if (d.getActual_pay_status() != 1 && d.getIs_overdue() != 1
                    && d.isIs_current() == 1) {
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // vacant
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // vacant
    }
}
