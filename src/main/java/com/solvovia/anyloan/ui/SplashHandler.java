/*
 * Handles the splash screen's message 0 by choosing the next screen and closing SplashActivity;
 * other message codes are ignored. If isLoginFirst returns false, it opens LeadActivity, and
 * otherwise MainActivity.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solvovia.anyloan.storage.AppPreferences;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent intent = new Intent();
                // 首次启动，进入引导页面
                if (!AppPreferences.getInstance(activity.context).isLoginFirst()) {
                    intent.setClass(activity.context, LeadActivity.class);
                } else {
                    intent.setClass(activity.context, MainActivity.class);
                }
                activity.startActivity(intent);
                // Finishing after startActivity removes the splash from the back stack, so
                // pressing back on the next screen does not return to it.
                activity.finish();
                break;
        }
    }
}
