/*
 * Finishes the contract-email query for the holder's fragment. Both outcomes clear emailLoading
 * under emailLock, then pass the result to the fragment's uiHandler as a message.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailDataResp;

/**
 * 合同邮箱查询回调：成功时保存emailData并发送消息1，失败时发送消息2并附带REQ_MSG。
 */
class EmailDataCallback implements ResponseListener {
    final EmailDataHolder holder;

    EmailDataCallback(EmailDataHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (holder.fragment.emailLock) {
            holder.fragment.emailLoading = false;
        }
        // Stored before message 1 is sent, so the handler can read emailData. A response of any
        // other type throws ClassCastException here, and no message is sent.
        holder.fragment.emailData = ((EmailDataResp) resp).getData();
        holder.fragment.uiHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onResponseError(int status, String message) {
        synchronized (holder.fragment.emailLock) {
            holder.fragment.emailLoading = false;
        }
        Message msg = holder.fragment.uiHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
