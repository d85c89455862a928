/*
 * Click handler that records an analytics event and then places a phone call, through an
 * ACTION_CALL intent, to the operator number held in the activity's findPasswordInfo.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvovia.anyloan.util.AnalyticsUtil;

class CallOperatorClickListener implements View.OnClickListener {
    final FastPhoneAvtivity activity;

    CallOperatorClickListener(FastPhoneAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(
                activity.getApplicationContext(),
                "手机号验证/找回密码-拨打");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // findPasswordInfo must already be set, which FindPasswordCallback does on success; if it
        // is still null here, this line throws before any call starts.
        intent.setData(Uri.parse("tel:"
                + activity.findPasswordInfo
                .getOperatorTel()));
        activity.startActivity(intent);
    }
}
