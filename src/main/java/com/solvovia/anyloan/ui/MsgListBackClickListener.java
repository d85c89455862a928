/*
 * Click handler that forwards every click on its view to the message list screen's back handling,
 * as if the back key were pressed.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 返回链接监听
 */
class MsgListBackClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final MsgListActivity activity;

    MsgListBackClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
