/*
 * Keeps the fragment's bankCode in step with the bank spinner and logs each selection.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.AnalyticsUtil;

class SpinnerItemSelectListener implements SpinnerButton.OnItemSelectedListener {

    final BankInfoFragment fragment;

    SpinnerItemSelectListener(BankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        AnalyticsUtil.recordEvent(fragment.appContext, "银行卡信息-银行");
        // The spinner position indexes bankInfo's list directly, which works because getBankNames
        // builds the spinner items from that list in the same order.
        fragment.bankCode = fragment.bankInfo.getBankInfoList().get(position).getBankCode();
    }

}
