/*
 * Load callback for the main screen that runs the activity's update check after each successful
 * load.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.LoadCallback;

/**
 * 加载结果监听
 */
class MainRefreshListener
        implements LoadCallback {
    private final MainActivity activity;

    /**
     * 构造中定义所属上下文
     */
    MainRefreshListener(final MainActivity context) {
        activity = context;
    }

    /**
     * 加载成功后检测版本
     */
    @Override
    public void onLoadSuccess() {
        /* 检测版本 */
        activity.checkUpdate();
    }

    /**
     * The status and description are dropped, and no update check runs after a failure.
     */
    @Override
    public void onLoadFailed(int statusCode, String des) {
    }
}
