/*
 * Click handler that records an analytics event, opens a messaging app addressed to the operator
 * number with the operator's message text prefilled, and then dismisses its dialog.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class SendSmsClickListener implements View.OnClickListener {
    final FastPhoneAvtivity activity;
    final DialogManager dialog;

    SendSmsClickListener(FastPhoneAvtivity activity, DialogManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(
                activity.getApplicationContext(),
                "手机号验证/找回密码-发短信");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                .parse("smsto:"
                        + activity.findPasswordInfo
                        .getOperatorTel()));
        // sms_body is the extra messaging apps read to prefill the text; both values come from
        // findPasswordInfo, which must be set before this click.
        intent.putExtra("sms_body",
                activity.findPasswordInfo
                        .getOperatorMessageContent());
        activity.startActivity(intent);
        // The dialog is dismissed only after startActivity returns, so it is already closed when
        // the user comes back.
        dialog.dismissDialog();
    }
}
