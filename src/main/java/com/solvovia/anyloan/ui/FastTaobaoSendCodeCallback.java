/*
 * Handles the reply to the check code sent by FastTaobaoSendCodeTask. Each path first clears the
 * activity's requesting flag under requestLock. Success stores the response data in
 * checkCodeResult and sends handler message 5; failure sends message 6 with "REQ_STATUS" and
 * "REQ_MSG" in its Bundle.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.TaobaoCheckCodeResp;

/**
 * 淘宝信息校验-验证码请求回调处理
 */
class FastTaobaoSendCodeCallback
        implements ResponseListener {
    private final FastTaobaoSendCodeTask task;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoSendCodeCallback(final FastTaobaoSendCodeTask task) {
        this.task = task;
    }

    /**
     * 请求成功，保存校验数据并通知界面
     *
     * @param taobaoResp 响应实体对象
     */
    @Override
    public void onResponse(BaseResp taobaoResp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }

        // The cast requires the submit API to deliver a TaobaoCheckCodeResp, the same type
        // FastTaobaoVerifyCallback casts to.
        final TaobaoCheckCodeResp resp = (TaobaoCheckCodeResp) taobaoResp;

        // FastTaobaoVerifyCallback overwrites this same checkCodeResult field when its own response
        // arrives.
        task.activity.checkCodeResult = resp.getData();

        task.activity.handler.obtainMessage(5).sendToTarget();
    }

    /**
     * 请求失败，通知界面请求状态及消息
     *
     * @param statusCode 请求响应状态
     * @param des        处理描述
     */
    @Override
    public void onResponseError(final int statusCode, final String des) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }

        // Message 6 differs from the login (2) and verify (4) failure codes, so the handler can
        // tell which request failed.
        final Message msg = task.activity.handler.obtainMessage(6);
        final Bundle data = new Bundle();
        data.putInt("REQ_STATUS", statusCode);
        data.putString("REQ_MSG", des);
        msg.setData(data);

        msg.sendToTarget();
    }
}
