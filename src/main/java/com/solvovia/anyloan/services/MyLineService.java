/*
 * Fetches the user's credit limit and copies it into AppConfig's static fields. loadMyLine() sends
 * the request with a MyLineCallback that holds this service. saveLimitToConfig() reads the myLimit
 * field, which must be assigned before that method is called. A failure of the request call is
 * reported as a broadcast limited to this app's package.
 */
package com.solvovia.anyloan.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.MyLimit;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.ui.credit.HomeFragment;

public class MyLineService extends IntentService {
    MyLimit myLimit;

    boolean running = false;
    final Object lock = new Object();

    /**
     * The system creates the service through the no-argument constructor below; this one only sets
     * the worker thread name.
     */
    public MyLineService(String name) {
        super(name);
    }

    public MyLineService () {
        super("MyLineService");
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MyLineService.class);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loadMyLine();
    }

    public void loadMyLine() {
        // An offline run returns without any broadcast, unlike the failure path.
        if (running || !NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            return;
        }

        synchronized (lock) {
            running = true;
        }
        try {
            ApiServiceLocator.getInstance().getMyLimit(AnyLoanApplication.getInstance(), new MyLineCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            // The first-launch flag is cleared before the failure broadcast, which carries the
            // error code under "status" and the message under "message".
            HomeFragment.sFirstLaunch = false;
            Intent intent = new Intent("com.solvovia.anyloan.myline_false");
            intent.setPackage(getPackageName());
            intent.putExtra("status", e.getCode());
            intent.putExtra("message", e.getMessage());
            sendBroadcast(intent);
        } finally {
            synchronized (lock) {
                running = false;
            }
        }
    }

    /**
     * Each flag is copied as it is. Its paired values are copied only when the flag is 1 and are
     * otherwise set to "0". For example, getIsApplied() returning 0 leaves applyFlag at 0 and sets
     * applyAmount and applyTerm to "0".
     */
    final void saveLimitToConfig() {
        AppConfig.forecastFlag = myLimit.getIsForecast();
        if(1==myLimit.getIsForecast()){
            AppConfig.limitValue = myLimit.getLimitValue();
            AppConfig.limitPeriod = myLimit.getLimitPeriod();
        }else{
            AppConfig.limitValue = "0";
            AppConfig.limitPeriod = "0";
        }

        AppConfig.applyFlag = myLimit.getIsApplied();
        if(1==myLimit.getIsApplied()){
            AppConfig.applyAmount = myLimit.getApplyAmount();
            AppConfig.applyTerm = myLimit.getApplyTerm();
        }else{
            AppConfig.applyAmount = "0";
            AppConfig.applyTerm = "0";
        }

        AppConfig.useFlag = myLimit.getIsUsed();
        if(1==myLimit.getIsUsed()){
            AppConfig.useAmount = myLimit.getUseAmount();
            AppConfig.useTerm = myLimit.getUseTerm();
        }else{
            AppConfig.useAmount = "0";
            AppConfig.useTerm = "0";
        }
    }

}
