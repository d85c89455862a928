/*
 * Handles a tap on an account row in AccountSelectFragment. It shows a dialog with the
 * id_name_no_difference text, instead of selecting, when four things hold: the user is logged in,
 * login info exists, its id card validation state is 3, and the row's account differs from the
 * login user name. Otherwise it records a second event and asks the fragment to confirm the row,
 * with a prompt built from the account: for example, 'x' gives '确认x?'.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.ui.views.AccountSelectItemView;
import com.solvovia.anyloan.util.AnalyticsUtil;

 class NameSelectListener implements View.OnClickListener {
    final AccountSelectFragment fragment;
    final AccountSelectItemView anchorView;
    NameSelectListener(AccountSelectFragment fragment,AccountSelectItemView anchorView){
        this.fragment=fragment;
        this.anchorView=anchorView;
    }

@Override
public void onClick(View v) {
    AnalyticsUtil.recordEvent(fragment.appContext, "信用评估-选择姓名");
    LoginInfo loginInfo = AnyLoanApplication.getInstance().getLoginInfo();
    if (AnyLoanApplication.getInstance().isLoggedIn() && loginInfo != null && loginInfo.getIdCardValidationState() == 3 && !anchorView.getAccount().equals(loginInfo.getUserName())) {
        String label = fragment.getResources().getString(R.string.id_name_no_difference);
        fragment.showNotSAccountDialog(label);
    } else {
        AnalyticsUtil.recordEvent(AnyLoanApplication
                .getInstance(), "信用评估/选择姓名");
        AccountSelectItemView anchor = (AccountSelectItemView) v;
        String account =anchorView. getAccount();
        String xmlString = "确认" + account + "?";
        fragment.showAccountConfirm(anchor, account, xmlString);
    }
}


}
