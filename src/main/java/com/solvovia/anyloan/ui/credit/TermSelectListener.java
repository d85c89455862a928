package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.AnalyticsUtil;

 class TermSelectListener implements SpinnerButton.OnItemSelectedListener {
    final LimitApplyFragment outer;
    TermSelectListener(LimitApplyFragment outer){
        this.outer=outer;
    }

@Override
public void onItemSelected(int position) {
    AnalyticsUtil.recordEvent(outer.appContext, "提现-使用期限");
    // termIndex must be set before refreshRates, which reads it to pick each grade's rate entry.
    outer.termIndex = position;
    outer.refreshRates();
    outer.adapter.notifyDataSetChanged();
}


}
