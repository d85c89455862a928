/*
 * Opens RegisterActivity for a result with request code 1, passing the static loginFlag as "flag".
 * It then records an event and, one second later, switches the login page's views through
 * LoginRegisterDelayTask.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 立即注册单击监听
 */
class LoginRegisterClickListener
        implements View.OnClickListener {
    final LoginActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LoginRegisterClickListener(final LoginActivity context) {
        activity = context;
    }

    /**
     * 跳转至注册页，进行功能统计
     */
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("flag", LoginActivity.loginFlag);

        activity.startActivityForResult(intent, 1);

        /* 埋点 */
        AnalyticsUtil.recordEvent(activity.getApplicationContext(), "登录-注册");
		/* 延迟视图切换处理 */
        final Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, the main thread for a click, so the
        // task runs there after 1000 ms.
        handler.postDelayed(new LoginRegisterDelayTask(this), 1000);
    }
}
