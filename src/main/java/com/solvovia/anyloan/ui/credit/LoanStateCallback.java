/*
 * Action listener for the home fragment whose confirm path does nothing. Its cancel path resets
 * AppConfig's use and apply flags to 0, restarts location with 0 and then refreshes the fragment.
 */
package com.solvovia.anyloan.ui.credit;

import android.text.TextUtils;

import com.solvovia.anyloan.callback.ActionListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.storage.PrefsStore;

class LoanStateCallback implements ActionListener {
    final HomeFragment fragment;

    LoanStateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionConfirm() {
    }

    @Override
    public void onActionCancel() {
        String uid = PrefsStore.getUid(fragment.baseContext);
        AppConfig.useFlag = 0;
        AppConfig.applyFlag = 0;
        fragment.startLocation(0);
        // TextUtils.isEmpty treats null and "" alike, so a missing uid also takes the else branch,
        // which zeroes limitValue before refreshing only the status.
        if (!TextUtils.isEmpty(uid)) {
            fragment.refreshData();
        } else {
            AppConfig.limitValue = "0";
            fragment.refreshStatus();
        }
        // Cleared after either refresh call, so any work those calls do before returning still
        // sees the previous count.
        AppConfig.pendingCount = 0;
    }
}
