/*
 * Background thread run at startup that loads app constants first, because syncResources compares
 * cached versions against them, then checks for an installed package.
 */
package com.solvovia.anyloan;

import com.solvovia.anyloan.update.AppConfig;

class ConfigLoadThread extends Thread {

    final AnyLoanApplication application;

    ConfigLoadThread(AnyLoanApplication app) {
        this.application = app;
    }

    @Override
    public void run() {
        AppConfig.getInstance().loadAppConstants();
        AppConfig.getInstance().syncResources();
        AppConfig.getInstance().checkWeChat();
    }
}
