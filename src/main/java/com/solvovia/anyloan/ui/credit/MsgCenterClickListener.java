/*
 * Opens the message center screen from the host fragment's activity and records an analytics
 * event. HomeFragment installs it as the listener for the activity's right-hand icon.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.ui.MsgCenterActivity;
import com.solvovia.anyloan.util.AnalyticsUtil;

class MsgCenterClickListener implements OnClickListener
{
    final HomeFragment host;

    MsgCenterClickListener(HomeFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View arg0)
    {
        host.startActivity(new Intent(host.activity, MsgCenterActivity.class));
        AnalyticsUtil.recordEvent(host.baseContext, "首页-消息中心");
    }
}
