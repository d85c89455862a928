/*
 * Handles the repay list reply for RepaymentPlanActivity. It clears the loading flag under
 * loadLock, then reports through loadHandler: message 1 after storing the data in debtData, or
 * message 2 after storing the error code in pageIndex.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.DebtDataResp;

class DebtDataCallback implements ResponseListener {

    final DebtDataLoadTask task;

    DebtDataCallback(DebtDataLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (task.activity.loadLock) {
            task.activity.loading = false;
        }
        DebtDataResp result = (DebtDataResp) resp;
        task.activity.debtData = result.getData();
        // 发送成功消息
        task.activity.loadHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        synchronized (task.activity.loadLock) {
            task.activity.loading = false;
        }
        // RepaymentPlanHandler reads pageIndex on message 2. A code of 5050 shows the empty panel
        // instead of a failure toast.
        task.activity.pageIndex = errorCode;
        // 发送失败消息
        task.activity.loadHandler.obtainMessage(2).sendToTarget();
    }
}
