/*
 * Click handler that forwards every click on its view to the bank list screen's back handling, as
 * if the back key were pressed.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 返回链接监听
 */
class BankListBackClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final BankListActivity activity;

    BankListBackClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
