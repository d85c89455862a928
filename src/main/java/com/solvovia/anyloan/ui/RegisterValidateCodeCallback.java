/*
 * Turns the SMS code reply for RegisterActivity into handler messages. Every message it sends
 * carries a text under REQ_MSG.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.RegisterValidateCode;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.RegisterValidateCodeResp;

class RegisterValidateCodeCallback implements ResponseListener {

    final RegisterValidateCodeTask task;

    RegisterValidateCodeCallback(RegisterValidateCodeTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        RegisterValidateCode result = ((RegisterValidateCodeResp) resp).getData();
        Message msg;
        // 根据响应结果发送不同的消息指令
        if (result.getSendStatus().equals("000000")) {
            msg = task.activity.handler.obtainMessage(3);
            msg.getData().putString("REQ_MSG", result.getDes());
        } else {
            msg = task.activity.handler.obtainMessage(4);
            msg.getData().putString("REQ_MSG", result.getDes());
        }
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        Message msg = task.activity.handler.obtainMessage(4);
        msg.getData().putString("REQ_MSG", errorMessage);
        msg.sendToTarget();
    }
}
