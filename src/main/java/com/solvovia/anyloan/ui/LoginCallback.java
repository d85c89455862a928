/*
 * Turns the sign-in reply for LoginTask into a handler message. A login status of 1 stores the
 * user info on the application and sends message 3. Any other status sends message 4 with that
 * status, and a request failure sends message 4 with only its description. The static
 * LoginActivity.loginFlag decides whether a limit fetch runs before success is reported.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.data.MyLimitLoader;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.entity.LoginResult;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.LoginResultResp;
import com.solvovia.anyloan.exception.BusinessException;

/**
 * 登录-登录请求回调处理
 */
class LoginCallback
        implements ResponseListener {
    private final LoginTask task;

    /**
     * 构造中定义所属上下文
     */
    LoginCallback(final LoginTask task) {
        this.task = task;
    }

    /**
     * 登录状态为1表示登录成功，保存登录信息并通知界面；
     * 否则通知界面登录状态及描述信息。
     *
     * @param response 响应实体对象
     */
    @Override
    public void onResponse(BaseResp response) {
        final LoginResult result = ((LoginResultResp) response).getData();
        // Every branch below assigns msg before the single send at the end.
        Message msg = null;

        /* 根据status显示处理结果 */
        if (result.getLoginStatus() == 1) {
            try {
                final LoginInfo loginInfo = result.getUserInfo();

                /* 设置登录信息 */
                loginInfo.setToken(result.getToken());
                loginInfo.setUcode(result.getUcode());
                loginInfo.setLoginName(task.activity.loginName);
                AnyLoanApplication.getInstance().setLoginInfo(loginInfo);
                /* 获取我的限额信息 */
                if (LoginActivity.loginFlag == 1) {
                    MyLimitLoader.getInstance().fetchLimit();
                    // A limitLoadState of 0 after fetchLimit is reported as message 4 with status
                    // -1, even though sign-in itself succeeded.
                    if (AppConfig.limitLoadState == 0) {
                        msg = task.activity.handler
                                .obtainMessage(4);
                        msg.getData().putInt("loginStatus", -1);
                        msg.getData().putString("REQ_MSG",
                                "系统异常，请重新登录~");
                    } else {
                        msg = task.activity.handler
                                .obtainMessage(3);
                        msg.getData().putString("REQ_MSG", result.getDes());
                    }
                } else {
                    /* 设置登录信息 */
                    AnyLoanApplication.getInstance().setLoginInfo(loginInfo);
                    // Here loginFlag comes from the launching intent's "flag" extra, or 0 if
                    // absent. That value decides the branch taken on the next successful login.
                    LoginActivity.loginFlag = task.activity.getIntent().getIntExtra("flag",
                            0);

                    msg = task.activity.handler
                            .obtainMessage(3);
                    msg.getData().putString("REQ_MSG", result.getDes());
                }
            } catch (BusinessException e) {
				/* 清除登录缓存，抛出业务异常消息 */
                AnyLoanApplication.getInstance().logout();
                // A BusinessException from any step above calls logout and reports status -1 with
                // a fixed message instead of the server's description.
                msg = task.activity.handler
                        .obtainMessage(4);
                msg.getData().putInt("loginStatus", -1);
                msg.getData().putString("REQ_MSG",
                        "系统异常，请重新登录！");
            }
        } else {
            // A status other than 1 is passed on as is; for example, 0 reaches the handler as
            // "loginStatus" 0 with the server's description.
            msg = task.activity.handler
                    .obtainMessage(4);
            msg.getData().putInt("loginStatus", result.getLoginStatus());
            msg.getData().putString("REQ_MSG", result.getDes());
        }

        msg.sendToTarget();
    }

    /**
     * 请求登录失败操作
     *
     * @param statusCode 请求响应状态
     * @param des        处理描述
     */
    @Override
    public void onResponseError(final int statusCode, final String des) {
        // 显示请求结果
        final Message msg = task.activity.handler
                .obtainMessage(4);
        // No "loginStatus" is set here, unlike the other message-4 paths.
        msg.getData().putString("REQ_MSG", des);

        msg.sendToTarget();
    }
}
