/*
 * Handles the reply to FastTaobaoVerifyTask's refresh request. Both paths clear the activity's
 * requesting flag under requestLock. A response is stored in checkCodeResult and sent as message 3
 * if its error code is 0, else as message 4. A failed request also sends message 4.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.TaobaoCheckCodeResp;

/**
 * 淘宝信息校验-验证码校验请求回调处理
 */
class FastTaobaoVerifyCallback
        implements ResponseListener {
    private final FastTaobaoVerifyTask task;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoVerifyCallback(final FastTaobaoVerifyTask task) {
        this.task = task;
    }

    /**
     * 校验提交成功，按登录数据的错误码通知界面成功或失败
     *
     * @param taobaoResp 响应实体对象
     */
    @Override
    public void onResponse(BaseResp taobaoResp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }

        final TaobaoCheckCodeResp resp = (TaobaoCheckCodeResp) taobaoResp;

        // Stored before the branch so the handler can read it for both message 3 and message 4; a
        // null data object would throw at getError below.
        task.activity.checkCodeResult = resp.getData();

        // The outcome depends on this response's error code: 0 sends message 3 and any other value
        // sends 4.
        if (0 == task.activity.checkCodeResult.getError()) {
            task.activity.handler.obtainMessage(3).sendToTarget();
        } else {
            task.activity.handler.obtainMessage(4).sendToTarget();
        }
    }

    /**
     * 校验提交失败，通知界面请求状态及消息
     *
     * @param statusCode 请求响应状态
     * @param des        处理描述
     */
    @Override
    public void onResponseError(final int statusCode, final String des) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }

        // Uses the same code 4 as an error-code response, but only this path attaches status and
        // message data.
        final Message msg = task.activity.handler.obtainMessage(4);
        final Bundle data = new Bundle();
        data.putInt("REQ_STATUS", statusCode);
        data.putString("REQ_MSG", des);
        msg.setData(data);

        msg.sendToTarget();
    }
}
