/*
 * Posted by LoginRegisterClickListener; hides the activity's failedLayout and shows contentScroll
 * on the thread that posted it.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 进入注册后延迟切换当前显示视图
 */
class LoginRegisterDelayTask
        implements Runnable {
    /**
     * Holds the click listener only to reach its activity.
     */
    private final LoginRegisterClickListener task;

    /**
     * 构造中定义所属上下文
     */
    LoginRegisterDelayTask(final LoginRegisterClickListener task) {
        this.task = task;
    }

    /**
     * 修改登录页视图，切换当前显示内容
     */
    @Override
    public void run() {
        task.activity.failedLayout.setVisibility(View.GONE);
        task.activity.contentScroll.setVisibility(View.VISIBLE);
    }
}
