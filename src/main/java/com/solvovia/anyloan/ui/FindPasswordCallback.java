/*
 * Receives the forgot-password reply requested by PhoneLoginTask. Success stores the data as the
 * activity's findPasswordInfo and sends message 7 to verifyHandler. An error sends message 8
 * carrying the error text. Both paths first clear requesting under requestLock.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.FindPhonePassWordResp;

class FindPasswordCallback implements ResponseListener {
    final PhoneLoginTask task;

    FindPasswordCallback(PhoneLoginTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        FindPhonePassWordResp resp2 = (FindPhonePassWordResp) resp;
        // CallOperatorClickListener and SendSmsClickListener later read the operator number and
        // message text from this field.
        task.activity.findPasswordInfo = resp2.getData();
        task.activity.verifyHandler
                .obtainMessage(7)
                .sendToTarget();
    }

    @Override
    public void onResponseError(int errCode, String errMessage) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        Message msg = task.activity.verifyHandler
                .obtainMessage(8);
        // The error text travels in the message's data bundle under key_msg, since the message's
        // what value cannot carry it.
        Bundle data = new Bundle();
        data.putString("key_msg", errMessage);
        msg.setData(data);
        msg.sendToTarget();
    }
}
