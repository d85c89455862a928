/*
 * Answers the email login request made by LoginTask. Both paths first set the fragment's
 * requesting flag back to false under its lock, then post to EmailFragment's uiHandler. A response
 * with loginStatus 0 saves asuId and the email key and posts message 1. Any other status, or an
 * error, posts message 2, and only the error path adds REQ_STATUS and REQ_MSG.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.EmailDoLogin;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailDoLoginResp;
import com.solvovia.anyloan.storage.PrefsStore;

class LoginCallback implements ResponseListener {
    final LoginTask loginTask;

    LoginCallback(LoginTask lt) {
        loginTask = lt;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (loginTask.fragment.lock) {
            loginTask.fragment.requesting = false;
        }
        EmailDoLogin emailDoLogin = ((EmailDoLoginResp) resp).getData();
        Message msg;
        if (emailDoLogin.getLoginStatus() == 0) {
            // Saved before message 1 is sent, because the handler reads the uid and key back from
            // PrefsStore to start EmailLoginStatusService.
            PrefsStore.saveCredentials(
                    loginTask.fragment.appContext,
                    emailDoLogin.getAsuId(),
                    emailDoLogin.getAppEmailKey());

            msg = loginTask.fragment.uiHandler.obtainMessage(1);
            msg.getData().putSerializable("REQ_MSG", emailDoLogin);
        } else {
            msg = loginTask.fragment.uiHandler.obtainMessage(2);
        }
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int status, String msg) {
        synchronized (loginTask.fragment.lock) {
            loginTask.fragment.requesting = false;
        }
        Message message = loginTask.fragment.uiHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", status);
        data.putString("REQ_MSG", msg);
        message.setData(data);
        message.sendToTarget();
    }
}
