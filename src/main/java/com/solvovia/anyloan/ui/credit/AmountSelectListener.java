package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.AnalyticsUtil;

 class AmountSelectListener implements SpinnerButton.OnItemSelectedListener {
    final LimitApplyFragment fragment;
    AmountSelectListener(LimitApplyFragment fragment){
        this.fragment=fragment;
    }

@Override
public void onItemSelected(int position) {
    // Redraws the rate rows; refreshRates reads the chosen amount from the spinner.
    AnalyticsUtil.recordEvent(fragment.appContext, "提现-提现金额");
    fragment.refreshRates();
    fragment.adapter.notifyDataSetChanged();
}


}
