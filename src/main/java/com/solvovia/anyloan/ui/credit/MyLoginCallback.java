/*
 * Retry listener registered by MyFragment. A successful retry refreshes the shown amounts. Error
 * 5010 shows the message as a long toast and opens LoginActivity, and any other error sets an
 * alarm that starts MyLineService about 10 seconds later.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;

import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.util.ToastUtils;

class MyLoginCallback implements RetryListener {
    final MyFragment fragment;

    MyLoginCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.updateAmounts();
    }

    @Override
    public void onRetryFailed(int errorCode, String errorMessage) {
        switch (errorCode) {
            case 5010:
                ToastUtils.showToast(fragment.appContext, errorMessage, ToastUtils.LENGTH_LONG);
                Intent intent = new Intent(fragment.baseContext, LoginActivity.class);
                fragment.startActivity(intent);
                break;
            default:
                fragment.scheduleLineAlarm();
                break;
        }
    }
}
