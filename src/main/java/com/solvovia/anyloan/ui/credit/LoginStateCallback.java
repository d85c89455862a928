/*
 * Retry listener for the home fragment. On success it first completes a pending just-logged-in
 * hand-off: it reads the flow status and tab type, clears LoginActivity.justLoggedIn and notifies
 * the login activity. It then refreshes money and status. On failure, code 5010 shows the message
 * and opens the login screen, and any other code calls scheduleMyLine.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;

import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

class LoginStateCallback implements RetryListener {
    final HomeFragment fragment;

    LoginStateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // The flag is cleared inside the block, so later onRetry calls skip the hand-off until a
        // new login sets it again.
        if (LoginActivity.justLoggedIn) {
            PrefsStore.getFlowStatus(fragment.getActivity());
            FragmentFactory.getTabType(fragment.appContext);
            LoginActivity.justLoggedIn = false;
            LoginActivity.getInstance().onLoginHandled();
        }
        fragment.refreshMoney();
        fragment.refreshStatus();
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
                fragment.scheduleMyLine();
                break;
        }
    }
}
