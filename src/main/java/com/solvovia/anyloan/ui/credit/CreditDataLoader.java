/*
 * Runs on a background thread and asks the API service for the newest messages. It passes the
 * stored system, action and personal message times from app preferences. The reply goes to a
 * MsgCenterCallback built around this task, which reaches the home fragment through it. A
 * BusinessException is handed to the fragment only while it is not yet refreshed, and
 * messageRequested is cleared under syncLock in every case.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiService;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.storage.AppPreferences;

class CreditDataLoader implements Runnable {
    final HomeFragment fragment;

    CreditDataLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            try {
                AppPreferences prefs = AppPreferences.getInstance(fragment.appContext);
                ApiService locator = ApiServiceLocator.getInstance();
                locator.getNewestMessage(fragment.appContext,
                        prefs.getSystemMsgTime(),
                        prefs.getActionMsgTime(),
                        prefs.getPersonalMsgTime(),
                        new MsgCenterCallback(this));
            } catch (BusinessException e) {
                // Once refreshed is true the exception is dropped with no log and no handling.
                if (!fragment.refreshed) {
                    e.printStackTrace();
                    fragment.handleError(e);
                }
            }
        } finally {
            // the loading flag is released however the request ends
            synchronized (fragment.syncLock) {
                fragment.messageRequested = false;
            }
        }
    }
}
