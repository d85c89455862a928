/*
 * Keeps the year tabs of RepaymentPlanActivity in step with its pager. On a page change it marks
 * only the child at that position as selected, records the position and scrolls the tab strip.
 */
package com.solvovia.anyloan.ui;

import android.support.v4.view.ViewPager;

import com.solvovia.anyloan.widget.RepayYearItemView;

class RepaymentPlanPageListener implements ViewPager.OnPageChangeListener {

    final RepaymentPlanActivity activity;

    RepaymentPlanPageListener(RepaymentPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.yearLayout != null) {
            for (int i = 0; i < activity.yearLayout.getChildCount(); i++) {
                RepayYearItemView view = (RepayYearItemView) activity.yearLayout.getChildAt(i);
                // itemWidth is overwritten on each pass, so it ends holding the last child's
                // width. It is set before scrollToCurrentYear runs.
                activity.itemWidth = view.getItemWidth();
                if (i == position) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
        // 滚动到相应位置
        activity.selectedIndex = position;
        // selectedIndex is assigned just before this call, so scrollToCurrentYear sees the new
        // position.
        activity.scrollToCurrentYear();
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
