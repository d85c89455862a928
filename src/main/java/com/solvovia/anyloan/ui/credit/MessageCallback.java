/*
 * Receives the announcement result on the worker thread and passes it to the UI thread. Both paths
 * clear the host's loading flag under lock, then post to the host's handler. Success stores the
 * data in messageInfo and sends 1; failure sends 2 with the code in arg1 and the text in obj.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MessageResp;

class MessageCallback implements ResponseListener
{
    final LoginRunnable runnable;

    MessageCallback(LoginRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public void onResponse(BaseResp baseResp)
    {
        synchronized (runnable.host.lock)
        {
            runnable.host.loading = false;
        }
        // The cast assumes the response is a MessageResp; any other subtype throws
        // ClassCastException.
        MessageResp messageResp = (MessageResp) baseResp;
        // Must come before the send: MainHandler reads messageInfo as soon as message 1 arrives.
        runnable.host.messageInfo = messageResp.getData();
        runnable.host.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onResponseError(int errCode, String errMsg)
    {
        synchronized (runnable.host.lock)
        {
            runnable.host.loading = false;
        }
        Message message = runnable.host.handler.obtainMessage(2);
        message.arg1 = errCode;
        message.obj = errMsg;
        message.sendToTarget();
    }
}
