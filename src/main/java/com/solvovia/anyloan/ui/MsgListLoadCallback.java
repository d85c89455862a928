/*
 * Server response handler for loading messages. It passes the outcome to the activity's handler as
 * message 16 on success and 17 on failure.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MsgListResp;

/**
 * 加载消息消息回调
 */
class MsgListLoadCallback implements ResponseListener {
    
    /** 所属加载线程 */
    private final MsgListLoadRunnable runner;

    MsgListLoadCallback(MsgListLoadRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onResponse(BaseResp resp) {
        // Read status is saved before msgInfos is replaced by the new data.
        runner.activity.saveReadStatus();
        
        MsgListResp msgListResp = (MsgListResp) resp;
        runner.activity.msgInfos = msgListResp.getData();
        // msgInfos is set before message 16 is posted, so the handler sees the new list.
        runner.activity.handler.obtainMessage(16).sendToTarget();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        Message msg = runner.activity.handler.obtainMessage(17);
        // The failure text travels in the message data under REQ_MSG.
        msg.getData().putString("REQ_MSG", errorMessage);
        msg.sendToTarget();
    }
}
