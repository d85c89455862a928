/*
 * Click handler for EmailFragment's login button. It records an analytics event, copies the
 * trimmed email and password into the fragment, and checks them in order: email present, email
 * format through UrlUtil, password present. The first failed check shows an input-error toast and
 * stops. If all pass, the fragment starts locating, and the login itself follows later.
 */
package com.solvovia.anyloan.ui.credit;

import android.text.TextUtils;
import android.view.View;

import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.ToastUtils;
import com.solvovia.anyloan.util.UrlUtil;

/**
 * 登录按钮的点击处理监听器
 */
class LoginClickListener implements View.OnClickListener {
    final EmailFragment fragment;

    LoginClickListener(EmailFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(fragment.appContext, "信用评估-确定");

        fragment.email = fragment.emailInput.getText().toString().trim();
        fragment.password = fragment.passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(fragment.email)) {
            ToastUtils.showInputErrorToast(fragment.activity, "邮箱不能为空");
            return;
        }

        if (!UrlUtil.isValidEmail(fragment.email)) {
            ToastUtils.showInputErrorToast(fragment.activity, "请输入正确的邮箱");
            return;
        }

        if (TextUtils.isEmpty(fragment.password)) {
            ToastUtils.showInputErrorToast(fragment.activity, "密码不能为空");
            return;
        }

        fragment.startLocating();
    }
}
