/*
 * Server response handler for the message removal request. On success it has the message list
 * screen save its read status; errors are ignored and change nothing.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;

/**
 * 删除已显示消息回调
 */
class MsgListDeleteCallback implements ResponseListener {
    
    /** 所属加载线程 */
    private final MsgListDeleteRunnable runner;

    MsgListDeleteCallback(MsgListDeleteRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onResponse(BaseResp resp) {
        // The response body itself is not read.
        runner.activity.saveReadStatus();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        // do nothing
    }
}
