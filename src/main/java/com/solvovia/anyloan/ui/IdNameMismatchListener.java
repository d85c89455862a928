/*
 * Click handler for the OK button of the dialog about ID card details not matching the name. It
 * records an analytics event, using the response handler's activity as context, and then dismisses
 * the dialog.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class IdNameMismatchListener implements View.OnClickListener {

    final FastCardAvtivity.ResponseHandler owner;
    final DialogManager dialog;

    IdNameMismatchListener(FastCardAvtivity.ResponseHandler owner, DialogManager dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(owner.activity.getApplicationContext(), "身份证信息 /姓名不一致-好的");
        dialog.dismissDialog();
    }
}
