/*
 * Handles load results for RepaymentPlanActivity and dismisses the loading view first for every
 * message. Message 1 shows the plan from debtData, or the empty panel when it has no debts.
 * Message 2 checks the error code kept in pageIndex, and message 629145 shows panel state 2 with a
 * system error toast.
 */
package com.solvovia.anyloan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.util.ToastUtils;

import java.util.ArrayList;

class RepaymentPlanHandler extends Handler {

    final RepaymentPlanActivity activity;

    RepaymentPlanHandler(RepaymentPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        switch (msg.what) {
            case 1:
                activity.setPanelState(1);
                activity.debts = new ArrayList<Debt>();
                // Panel state 1 is set first and replaced by state 0 when the list is null or
                // empty.
                activity.debts = activity.debtData.getDebt_list();
                // 没有还款计划
                if (activity.debts == null || activity.debts.size() == 0) {
                    activity.setPanelState(0);
                } else {
                	//保存到静态变量中
                	AppConfig.transportFee = activity.debtData.getInstallmentFee();
                	// The fee and the list are copied into static AppConfig fields only for a
                	// non-empty list, before bindPlanData runs.
                	AppConfig.debtList = (ArrayList<Debt>)activity.debts;
                    activity.bindPlanData();
                }
                break;
            case 2:
                switch (activity.pageIndex) {
                    // Code 5050, stored by DebtDataCallback's error path, is treated as no plan
                    // and shows the empty panel. Any other code shows a failure toast.
                    case 5050:
                        activity.setPanelState(0);
                        break;
                    default:
                        activity.showToast("请求失败");
                        break;
                }
                break;
            // 系统异常
            case 629145:
                activity.setPanelState(2);
                ToastUtils.showToast(activity.appContext, R.string.system_error_retry, Toast.LENGTH_SHORT);
                break;
        }
    }
}
