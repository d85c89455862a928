/*
 * Converts the sign-up reply into messages for RegisterActivity's handler. A regStatus of 1 counts
 * as success. When startFlag is 1, the limit is fetched first and login data is saved only if
 * AppConfig.limitLoadState is not 0; otherwise login data is saved at once. Success sends message
 * 5. A failed status, a thrown BusinessException or a transport error sends message 6 with its
 * text under REQ_MSG.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.data.MyLimitLoader;
import com.solvovia.anyloan.entity.RegisterResult;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.RegisterResultResp;
import com.solvovia.anyloan.exception.BusinessException;

class RegisterResultCallback implements ResponseListener {

    final RegisterTask task;

    RegisterResultCallback(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        RegisterResult result = ((RegisterResultResp) resp).getData();
        Message msg;
        // Any regStatus other than 1 sends message 6 carrying the server's des text.
        if (result.getRegStatus() == 1) {
            try {
            	// 注册成功，刷新限额
            	if(RegisterActivity.startFlag == 1) {
            		MyLimitLoader.getInstance().fetchLimit();
            		// A state of 0 read right after fetchLimit counts as a failed limit load.
            		// Login data is then not saved, and message 6 asks the user to register again.
            		if(AppConfig.limitLoadState == 0) {
                		msg = task.activity.handler.obtainMessage(6);
                		msg.getData().putString("REQ_MSG", "系统异常，请重新注册~");
            		} else {
            			AnyLoanApplication.getInstance().saveLoginInfo(result.getUcode(),
                                result.getToken(), task.activity.savedPhone, result.getUserId());
    	                msg = task.activity.handler.obtainMessage(5);
            		}
            	} else {
	                AnyLoanApplication.getInstance().saveLoginInfo(result.getUcode(),
	                        result.getToken(), task.activity.savedPhone, result.getUserId());
	                msg = task.activity.handler.obtainMessage(5);
            	}
            } catch (BusinessException e) {
        		// A BusinessException from fetchLimit or saveLoginInfo ends in message 6 with the
        		// same retry text, so msg is assigned on every path before sendToTarget.
        		msg = task.activity.handler.obtainMessage(6);
        		msg.getData().putString("REQ_MSG", "系统异常，请重新注册~");
            }
        } else {
            msg = task.activity.handler.obtainMessage(6);
            msg.getData().putString("REQ_MSG", result.getDes());
        }
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        Message msg = task.activity.handler.obtainMessage(6);
        msg.getData().putString("REQ_MSG", errorMessage);
        msg.sendToTarget();
    }
}
