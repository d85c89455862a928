/*
 * Receives the result of the ID card verify request started by FastCardRetryTask and reports it
 * through the activity's handler3. Both paths first clear the requesting flag under requestLock.
 * Success stores the response data in idCardVerify and posts what 1; failure posts what 2 with the
 * status and message in its bundle.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.IDCardVerifyResp;

class FastCardRetryCallback implements ResponseListener {
    
    final FastCardRetryTask task;
    
    FastCardRetryCallback(FastCardRetryTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp response) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        // The cast throws ClassCastException if the response is not an IDCardVerifyResp.
        IDCardVerifyResp idCardVerifyResp = (IDCardVerifyResp) response;
        task.activity.idCardVerify = idCardVerifyResp.getData();
        
        Message msg  = task.activity.handler3.obtainMessage(1);
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int stCode, String message) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        Message msg = task.activity.handler3.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", stCode);
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }

}
