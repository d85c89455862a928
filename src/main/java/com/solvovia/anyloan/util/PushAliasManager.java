/*
 * Keeps a single manager that sets the push alias from the current login state. registerAlias
 * stores the application context, cancels any pending timeoutRunnable on the main handler, picks
 * the user ID (or an empty string), and hands both with a PushAliasCallback to d.a. The handler,
 * timeoutRunnable and context fields are package-visible, so PushRetryTask and PushAliasCallback
 * can reach them.
 */
package com.solvovia.anyloan.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.d;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.entity.LoginInfo;

/**
 * 极光推送别名：登录后为用户ID，退出登录后清空
 */
public class PushAliasManager {
    private static PushAliasManager instance;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable timeoutRunnable = new PushRetryTask(this);
    Context context;

    private PushAliasManager() {
    }

    public static synchronized PushAliasManager getInstance() {
        if (instance == null) {
            instance = new PushAliasManager();
        }
        return instance;
    }

    /**
     * Keeps the application context so a held Activity is not retained by this singleton.
     */
    public void registerAlias(Context context) {
        this.context = context.getApplicationContext();
        handler.removeCallbacks(timeoutRunnable);
        // An empty alias is sent when nobody is logged in or the login has no user ID.
        String alias = "";
        AnyLoanApplication app = AnyLoanApplication.getInstance();
        if (app != null && app.isLoggedIn()) {
            LoginInfo loginInfo = app.getLoginInfo();
            if (loginInfo.getUserId() != null) {
                alias = loginInfo.getUserId();
            }
        }
        d.a(this.context, alias, new PushAliasCallback(this));
    }
}
