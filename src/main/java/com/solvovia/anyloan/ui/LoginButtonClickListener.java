/*
 * Handles the login button: it counts the tap, then starts login only when the activity's
 * login-name and password checks both pass.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 登录按钮单击监听
 */
class LoginButtonClickListener
        implements View.OnClickListener {
    private final LoginActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LoginButtonClickListener(final LoginActivity context) {
        activity = context;
    }

    /**
     * 开始登录请求，进行功能统计
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                /* 埋点 */
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "登录-登录");

                // The nested checks short-circuit: if the name fails, validatePassword is never
                // called, so only the first failing check runs.
                if (activity.validateLoginName()) {
                    if (activity.validatePassword()) {
                        activity.startLogin();
                    }
                }
                break;
            default:
                break;
        }

    }
}
