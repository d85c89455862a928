/*
 * Receives the result of the Taobao login request started by FastTaobaoLoginTask and passes it to
 * the activity's handler. Both paths first clear the activity's requesting flag under requestLock.
 * Success stores the response data in loginResult and sends message 1; failure sends message 2
 * with the status and description in its Bundle.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.TaobaoDoLoginResp;

/**
 * 淘宝信息校验-登录请求回调处理
 */
class FastTaobaoLoginCallback
        implements ResponseListener {
    private final FastTaobaoLoginTask task;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoLoginCallback(final FastTaobaoLoginTask task) {
        this.task = task;
    }

    /**
     * 登录成功，保存登录数据并通知界面
     *
     * @param taobaoResp 响应实体对象
     */
    @Override
    public void onResponse(BaseResp taobaoResp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }

        // The cast requires the login API to deliver a TaobaoDoLoginResp; any other BaseResp
        // subtype throws ClassCastException here.
        final TaobaoDoLoginResp resp = (TaobaoDoLoginResp) taobaoResp;

        // The handler's message 1 reads this login result.
        task.activity.loginResult = resp.getData();

        task.activity.handler.obtainMessage(1).sendToTarget();
    }

    /**
     * 登录失败，通知界面请求状态及消息
     *
     * @param statusCode 请求响应状态
     * @param des        处理描述
     */
    @Override
    public void onResponseError(final int statusCode, final String des) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }

        final Message msg = task.activity.handler.obtainMessage(2);
        final Bundle data = new Bundle();
        // "REQ_STATUS" and "REQ_MSG" are the keys the receiving handler must use to read these
        // values back.
        data.putInt("REQ_STATUS", statusCode);
        data.putString("REQ_MSG", des);
        msg.setData(data);

        msg.sendToTarget();
    }

}
