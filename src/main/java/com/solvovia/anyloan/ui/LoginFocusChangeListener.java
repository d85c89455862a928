/*
 * Forwards every focus change on a login input to the activity's refreshInputIcons.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 输入框焦点变化监听
 */
class LoginFocusChangeListener
        implements View.OnFocusChangeListener {
    private final LoginActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LoginFocusChangeListener(final LoginActivity context) {
        activity = context;
    }

    /**
     * 焦点变化时交由登录页处理
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Neither the view nor hasFocus is passed on, so the refresh runs on gaining and on losing
        // focus alike.
        activity.refreshInputIcons();
    }
}
