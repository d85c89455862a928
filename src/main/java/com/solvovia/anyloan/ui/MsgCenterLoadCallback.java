/*
 * Passes the message-center load result to MsgCenterActivity's handler. The list goes into msgList
 * with message 16; an error description goes under "REQ_MSG" with message 17.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MsgCenterResp;

/**
 * 消息中心加载回调处理
 */
class MsgCenterLoadCallback
        implements ResponseListener {
    private final MsgCenterLoadTask task;

    /**
     * 构造中定义所属上下文
     */
    MsgCenterLoadCallback(final MsgCenterLoadTask task) {
        this.task = task;
    }

    /**
     * Unlike the Taobao callbacks, neither path clears the activity's loading flag;
     * MsgCenterLoadTask's finally block does that.
     */
    @Override
    public void onResponse(BaseResp response) {
        /* 获取通知消息列表 */
        final MsgCenterResp resp = (MsgCenterResp) response;
        task.activity.msgList = resp.getData();
        /* 通知界面加载成功 */
        task.activity.handler
                .obtainMessage(16).sendToTarget();
    }

    @Override
    public void onResponseError(int statusCode, String des) {
        final Message msg = task.activity.handler
                .obtainMessage(17);
        msg.getData().putString("REQ_MSG", des);

        msg.sendToTarget();
    }

}
