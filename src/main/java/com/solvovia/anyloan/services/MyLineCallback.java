/*
 * Handles the reply to MyLineService's limit request. On success it copies the term, the blocking
 * period and the account name into AppConfig and preferences, then saves the limit and broadcasts
 * success to this app's package only. A missing limit or an error broadcasts failure with the
 * status and message.
 */
package com.solvovia.anyloan.services;

import android.content.Intent;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MyLimitResp;
import com.solvovia.anyloan.receiver.MylineRecevier;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.HomeFragment;

/**
 * 我的额度：保存到AppConfig后广播成功，失败时广播失败
 */
class MyLineCallback implements ResponseListener {

    final MyLineService service;

    MyLineCallback(MyLineService service) {
        this.service = service;
    }

    @Override
    public void onResponse(BaseResp result) {
        synchronized (service.lock) {
            service.running = false;
        }
        // This is assigned before the null check, so a reply without data also replaces any
        // earlier limit on the service with null.
        service.myLimit = ((MyLimitResp) result).getData();
        if (service.myLimit == null) {
            // A reply without data is reported like a server error, reusing its status and
            // message; running is already cleared at this point.
            onResponseError(result.getStatus(), result.getMessage());
            return;
        }
        // 与登录后的额度加载（data.LimitLoadCallback）一样保存可选期限、持卡人姓名，以及流程状态72时的封锁期
        AppConfig.limitTerm = service.myLimit.getLimitTerm();
        // Only flow status 72 keeps the server's period; every other stage stores the string 0.
        AppConfig.transportValid = service.myLimit.getFlowStatus() == 72 ? service.myLimit.getTransportValid() : "0";
        PrefsStore.saveEmailAccount(service.getApplicationContext(), service.myLimit.getAccountName());
        service.saveLimitToConfig();
        Intent intent = new Intent(MylineRecevier.ACTION_SUCCESS);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
    }

    @Override
    public void onResponseError(int code, String message) {
        synchronized (service.lock) {
            service.running = false;
        }
        HomeFragment.sFirstLaunch = false;
        Intent intent = new Intent(MylineRecevier.ACTION_FALSE);
        intent.setPackage(service.getPackageName());
        intent.putExtra("status", code);
        intent.putExtra("message", message);
        service.sendBroadcast(intent);
    }
}
