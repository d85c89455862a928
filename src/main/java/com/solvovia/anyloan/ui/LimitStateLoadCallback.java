package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BankCardLimitInfoResp;
import com.solvovia.anyloan.entity.json.BaseResp;

/**
 * 我的限额页-限额信息加载请求回调处理
 */
class LimitStateLoadCallback
        implements ResponseListener {
    private final LimitStateLoadTask task;

    /**
     * 构造中定义所属上下文
     */
    LimitStateLoadCallback(final LimitStateLoadTask task) {
        this.task = task;
    }

    /**
     * 保存限额信息并通知界面
     *
     * @param response 响应实体对象
     */
    @Override
    public void onResponse(BaseResp response) {
        // Neither branch of this callback clears requesting; LimitStateLoadTask's finally block does
        // that.
        final BankCardLimitInfoResp resp = (BankCardLimitInfoResp) response;
        task.activity.cardLimitInfo = resp.getData();

        task.activity.handler.obtainMessage(3).sendToTarget();
    }

    /**
     * 加载信息失败，通知界面错误消息
     *
     * @param statusCode 请求响应状态
     * @param des        处理描述
     */
    @Override
    public void onResponseError(final int statusCode, final String des) {
        final Message msg = task.activity.handler
                .obtainMessage(4);
        // The description goes into the message's own data Bundle under REQ_MSG; no status code is
        // sent with message 4.
        msg.getData().putString("REQ_MSG", des);

        msg.sendToTarget();
    }

}
