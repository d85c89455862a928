/*
 * Leaves the intro screen on a tap: it sets the first-login preference flag, starts MainActivity
 * and finishes the intro activity.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.storage.AppPreferences;

/**
 * 介绍页进入应用单击监听
 */
class LeadEnterClickListener
        implements View.OnClickListener {
    private final LeadActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LeadEnterClickListener(final LeadActivity context) {
        activity = context;
    }

    /**
     * 离开介绍页，进入主页面
     */
    @Override
    public void onClick(View v) {
        /* 功能首次使用标识 */
        AppPreferences.getInstance(activity.context).setLoginFirst(true);

        final Intent intent = new Intent();
        intent.setClass(activity.context, MainActivity.class);
        activity.startActivity(intent);

        // Finishing after the start takes the intro page off the back stack, so Back from the main
        // screen does not return to it.
        activity.finish();
    }
}
