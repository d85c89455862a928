/*
 * After an email suggestion is picked from the dropdown, moves input focus to the activity's
 * password field; the picked position is not read.
 */
package com.solvovia.anyloan.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 补全邮箱后缀选择单击监听
 */
class LoginEmailItemClickListener
        implements AdapterView.OnItemClickListener {
    private final LoginActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LoginEmailItemClickListener(final LoginActivity context) {
        activity = context;
    }

    /**
     * 邮箱补全后，用户登录密码自动获取焦点
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Both focus flags are set first because requestFocus does nothing on a view that is not
        // focusable.
        activity.passwordInput.setFocusable(true);
        activity.passwordInput.setFocusableInTouchMode(true);
        activity.passwordInput.requestFocus();
    }
}
