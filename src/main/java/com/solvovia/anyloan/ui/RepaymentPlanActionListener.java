/*
 * Retry listener for RepaymentPlanActivity. A retry shows the refresh container. A failed retry
 * either sends the user to login or calls scheduleAlarm, depending on the error code.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;

import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.util.ToastUtils;

class RepaymentPlanActionListener implements RetryListener {

    final RepaymentPlanActivity activity;

    RepaymentPlanActionListener(RepaymentPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.showRefreshContainer();
    }

    @Override
    public void onRetryFailed(int errorCode, String errorMessage) {
        switch (errorCode) {
            // Code 5010 shows the server message as a long toast and opens LoginActivity; every
            // other code goes to scheduleAlarm.
            case 5010: // 提示去登录
                ToastUtils.showToast(activity.getApplicationContext(), errorMessage,
                        ToastUtils.LENGTH_LONG);
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
                break;
            default:
                activity.scheduleAlarm();
                break;
        }
    }
}
