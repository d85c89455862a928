/*
 * Background thread started at launch only when a session exists; it refreshes the cached login
 * info off the main thread.
 */
package com.solvovia.anyloan;

import com.solvovia.anyloan.update.AppConfig;

class LoginRefreshThread extends Thread {

    final AnyLoanApplication application;

    LoginRefreshThread(AnyLoanApplication app) {
        this.application = app;
    }

    @Override
    public void run() {
        AppConfig.getInstance().refreshLoginInfo();
    }
}
