/*
 * Prepares the data that RateCalculateActivity needs for its rate calculation and reports the
 * outcome through resultHandler. App constants are loaded on demand. If they are still not loaded,
 * or rate info cannot be loaded, the user gets the network error text. Otherwise the current rate
 * info is kept as it is, or reloaded and read from DataCache.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.update.AppConfig;

class RateCalculateLoadTask implements Runnable {

    final RateCalculateActivity activity;

    RateCalculateLoadTask(RateCalculateActivity activity) {
        this.activity = activity;
    }

    /**
     * The result reaches resultHandler as message 1 on success, or as message 2 with a network error
     * text under msg on failure.
     */
    @Override
    public void run() {
        if (!activity.appConfig.isConstantsLoaded()) {
            activity.appConfig.loadAppConstants();
        }
        // The flag is checked again after the load attempt, so a failed load falls into the error
        // branch.
        if (!activity.appConfig.isConstantsLoaded()) {
            // 通知界面
            Message msg = activity.resultHandler.obtainMessage(2);
            msg.getData()
                    .putString("msg", "网络异常，请稍后再试！");
            msg.sendToTarget();
        } else {
            AppConfig.getInstance().loadAppConstants();
            // When the rate info is already current, message 1 is sent without touching DataCache
            // or activity.rateInfo.
            if (activity.appConfig.isRateInfoCurrent()) {
                Message msg = activity.resultHandler.obtainMessage(1);
                msg.sendToTarget();
                return;
            }
            // If loadRateInfo returns false, the method stops here. If it returns true, the value
            // is read from DataCache under the key rateinfo.
            if (!activity.appConfig.loadRateInfo()) {
                // 通知界面
                Message msg = activity.resultHandler.obtainMessage(2);
                msg.getData()
                        .putString("msg", "网络异常，请稍后再试！");
                msg.sendToTarget();
                return;
            }
            // 获取缓存数据
            activity.rateInfo = (RateInfo) DataCache.getInstance().get("rateinfo");
            // 通知界面
            Message msg = activity.resultHandler.obtainMessage(1);
            msg.sendToTarget();
        }
    }
}
