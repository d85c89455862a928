/*
 * Receives the result of the email-account request that EmailAccountFetchTask starts, and reports
 * it to the EvaluationData handler. On success it stores the account data in the static
 * EvaluationData.accountSelection and sends message 1. On error it sends message 2, which carries
 * only the status under REQ_STATUS.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailAccountSelectResp;

class EmailAccountFetchCallback implements ResponseListener {
    final EmailAccountFetchTask fetchTask;

    EmailAccountFetchCallback(EmailAccountFetchTask t) {
        fetchTask = t;
    }

    @Override
    public void onResponse(BaseResp resp) {
        EmailAccountSelectResp accountResp = (EmailAccountSelectResp) resp;
        EvaluationData.accountSelection = accountResp.getData();

        // The selection is stored before message 1 is sent, so the handler and ThirdProgressTimer
        // can already see it when they run.
        Message msg = fetchTask.fragment.uiHandler.obtainMessage(1);
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int status, String msg) {
        Message message = fetchTask.fragment.uiHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", status);
        message.setData(data);
        message.sendToTarget();
    }
}
