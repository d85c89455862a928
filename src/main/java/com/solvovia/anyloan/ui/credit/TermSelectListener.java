/*
 * Stores the chosen position as termIndex before calling refreshRates, which picks each grade's
 * rate at termIndex, then redraws the list with the new results.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.AnalyticsUtil;

 class TermSelectListener implements SpinnerButton.OnItemSelectedListener {
    final LimitApplyFragment fragment;
    TermSelectListener(LimitApplyFragment fragment){
        this.fragment=fragment;
    }

@Override
public void onItemSelected(int position) {
    AnalyticsUtil.recordEvent(fragment.appContext, "提现-使用期限");
    fragment.termIndex = position;
    fragment.refreshRates();
    fragment.adapter.notifyDataSetChanged();
}


}
