package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.AnalyticsUtil;

 class AmountSelectListener implements SpinnerButton.OnItemSelectedListener {
    final LimitApplyFragment outer;
    AmountSelectListener(LimitApplyFragment outer){
        this.outer=outer;
    }

@Override
public void onItemSelected(int position) {
    // Redraws the rate rows; refreshRates reads the chosen amount from the spinner.
    AnalyticsUtil.recordEvent(outer.appContext, "提现-提现金额");
    outer.refreshRates();
    outer.adapter.notifyDataSetChanged();
}


}
