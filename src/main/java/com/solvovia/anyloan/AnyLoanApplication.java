/*
 * Process-wide entry point. On start it begins location updates, loads remote configuration on one
 * background thread and, if a session is stored, refreshes it on another. Login state lives in
 * DataCache under the key "loginfo": isLoggedIn and getLoginInfo read that entry, setLoginInfo and
 * saveLoginInfo write it, and logout deletes it, so the key must stay identical across them. The
 * static instance is set only in onCreate, so getInstance returns null before that. The request
 * executor is created on the first call to getApiService.
 */
package com.solvovia.anyloan;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.d;

import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.net.HttpRequestExecutor;
import com.solvovia.anyloan.net.RequestExecutor;
import com.solvovia.anyloan.receiver.ListenerNotifier;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.util.LocationHelper;
import com.solvovia.anyloan.util.PushAliasManager;

public class AnyLoanApplication extends Application {

    private static RequestExecutor apiService;
    private static AnyLoanApplication instance;
    private LocationHelper locationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        d.a(true);
        // Set before the threads below start, because the code they run reaches the application
        // through getInstance.
        instance = this;
        com.umeng.analytics.c.d(false);

        initLocation();
        startConfigLoad();
        // Runs after startConfigLoad has started its thread, but the two threads then run
        // concurrently, so neither is guaranteed to finish first.
        refreshLogin();
    }

    public static AnyLoanApplication getInstance() {
        return instance;
    }

    public static RequestExecutor getApiService() {
        // Created on first call; later calls return the same executor.
        if (apiService == null) {
            apiService = new HttpRequestExecutor();
        }
        return apiService;
    }

    private void startConfigLoad() {
        new ConfigLoadThread(this).start();
    }

    private void initLocation() {
        locationHelper = LocationHelper.getInstance();
        locationHelper.start(0);
    }

    public boolean isLoggedIn() {
        LoginInfo loginInfo = (LoginInfo) DataCache.getInstance().get("loginfo");
        // A session counts only when both token and ucode are non-empty; a cached object missing
        // either is treated as logged out.
        boolean result = loginInfo != null && !TextUtils.isEmpty(loginInfo.getToken())
                && !TextUtils.isEmpty(loginInfo.getUcode());
        return result;
    }

    public void saveLoginInfo(String ucode, String token, String name, String userId) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setToken(token);
        loginInfo.setUcode(ucode);
        loginInfo.setUserId(userId);
        loginInfo.setLoginName(name);
        setLoginInfo(loginInfo);
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        DataCache.getInstance().save("loginfo", loginInfo);
    }

    public LoginInfo getLoginInfo() {
        LoginInfo info = (LoginInfo) DataCache.getInstance().get("loginfo");
        return info;
    }

    public String getAsuId() {
        String result = PrefsStore.getUid(this);
        return result;
    }

    public String getDeviceName() {
        String result = PrefsStore.getEmailAccount(this);
        return result;
    }

    public void logout() {
        // Listeners are notified while the session is still cached, before it is deleted below.
        ListenerNotifier.notifySecondary();
        DataCache.getInstance().delete("loginfo");
        PrefsStore.clearUserData(getApplicationContext());
        PushAliasManager.getInstance().registerAlias(this);
    }

    public void refreshLogin() {

        if (isLoggedIn()) {
            new LoginRefreshThread(this).start();
        }
    }
}
