/*
 * Timer task that clears the static MainActivity.backPressedOnce flag when it fires.
 */
package com.solvovia.anyloan.ui;

import java.util.TimerTask;

/**
 * 定义应用退出标志重置任务
 */
class MainExitResetTask
        extends TimerTask {
    private final MainActivity activity;

    /**
     * 构造中定义所属上下文
     */
    MainExitResetTask(final MainActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        // The flag is static, so this resets it for every MainActivity instance.
        MainActivity.backPressedOnce = false;
    }
}
