/*
 * Routes clicks on RegisterActivity first through ClickDebouncer, then by view id. btn_getcode
 * checks the phone and calls submitRegister, tv_protocol opens ProtocolActivity, and btn_register
 * validates the inputs before calling requestVerifyCode. Each listed branch records an analytics
 * event first.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.ClickDebouncer;
import com.solvovia.anyloan.util.AnalyticsUtil;

class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickDebouncer rejects are dropped before any analytics event or request.
        if (!ClickDebouncer.allowClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_getcode:
                // 获取验证码
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "注册-获取验证码");
                // 检查输入信息
                if (activity.checkPhone()) {
                    // 请求
                    activity.hideSoftInput();
                    activity.submitRegister();
                }
                break;
            case R.id.tv_protocol:
                // 用户协议
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "注册-用户注册协议");
                intent = new Intent(activity, ProtocolActivity.class);
                activity.startActivity(intent);
                break;
            // The checks short-circuit with &&. checkPhone runs first, and checkPassword and
            // checkValidateCode each run only while every earlier check has passed.
            case R.id.btn_register:
                // 注册
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "注册-注册");
                // 检查输入信息
                if (activity.checkPhone() && activity.checkPassword() &&
                        activity.checkValidateCode()) {
                    // 请求
                    activity.hideSoftInput();
                    activity.requestVerifyCode();
                }
                break;
        }
    }
}
