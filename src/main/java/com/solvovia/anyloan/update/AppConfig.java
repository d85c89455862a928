/*
 * Process-wide singleton that holds the server's app constants and keeps cached reference data in
 * step with them. loadAppConstants fetches the constants. syncResources then compares the version
 * of each cached bank, city and rate list against them, reloads missing or stale lists into
 * DataCache, and broadcasts an update intent when the installed version code is behind. Until
 * constants load, these comparisons use the values of a freshly created AppConstants.
 * refreshLoginInfo fetches profile data and merges in the stored credentials. Failed fetches are
 * printed and leave earlier state in place.
 */
package com.solvovia.anyloan.update;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.entity.AppConstants;
import com.solvovia.anyloan.entity.AppUpdateInfo;
import com.solvovia.anyloan.entity.BankListInfo;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.entity.SupportCity;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiService;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.util.AppInfoUtils;

public class AppConfig {

    /**
     * Announcement status values, compared in isAnnouncementShown and written by
     * clearAnnouncement.
     */
    private final int statusNone = 0;
    private final int statusReady = 1;

    private AnyLoanApplication application;

    private AppConstants appConstants = new AppConstants();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppConfig instance;

    /**
     * Set once together with the instance inside the lock; refreshLoginInfo looks it up again if
     * it is still null.
     */
    private static ApiService apiService;

    /**
     * Set after the update broadcast and never cleared in this class.
     */
    private boolean updateSent = false;

    private boolean constantsLoaded = false;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    apiService = ApiServiceLocator.getInstance();
                    instance = new AppConfig();
                }
            }
        }

        return instance;
    }

    public boolean isConstantsLoaded() {
        return constantsLoaded;
    }

    public void markConstantsLoaded() {
        this.constantsLoaded = true;
    }

    public void loadAppConstants() {
        // Sets the application field that loadBankList, loadCityList and loadRateInfo pass to the
        // service, so this method must run before them.
        this.application = AnyLoanApplication.getInstance();
        AppConstants appConstants = null;
        try {
            appConstants = apiService.getAppConstants(this.application);
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }

        // A failed or null fetch keeps the previous constants and leaves the loaded flag
        // unchanged.
        if (appConstants != null) {
            this.appConstants = appConstants;
            // 获取客服电话
            AppPreferences appPrefs = AppPreferences.getInstance(this.application);
            // A null phone leaves the previously stored service phone in place.
            if (this.appConstants.getServicePhone() != null) {
                appPrefs.setServicePhone(this.appConstants.getServicePhone());
            }
            markConstantsLoaded();
        }
    }

    public boolean checkWeChat() {
        try {
            PackageManager pm = AnyLoanApplication.getInstance().getPackageManager();
            // Throws NameNotFoundException when the package is absent, which the catch turns into
            // a false result; the version name is recorded only when the package is found.
            PackageInfo packageInfo = pm.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            com.solvovia.anyloan.data.AppConfig.wechatInstalled = true;
            com.solvovia.anyloan.data.AppConfig.wechatVersionName = packageInfo.versionName;
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        com.solvovia.anyloan.data.AppConfig.wechatInstalled = false;
        return false;
    }

    public void syncResources() {
        // Each list is reloaded only when it is missing from the cache or older than the version
        // in the constants; a cached bank version of 3 against a constant of 4 triggers a reload,
        // while 4 against 4 does not.
        if (! isBankInfoCurrent()) {
            loadBankList();
        }

        if (! isCityInfoCurrent()) {
            loadCityList();
        }

        if (! isRateInfoCurrent()) {
            loadRateInfo();
        }

        if (! isAppUpToDate()) {
            sendUpdateBroadcast();
        }
    }

    private void sendUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.solvovia.anyloan.appupdate");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(AnyLoanApplication.getInstance().getPackageName());
        AnyLoanApplication.getInstance().sendBroadcast(intent);
        updateSent = true;
    }

    public boolean isUpdateSent() {
        return updateSent;
    }

    public boolean isAppUpToDate() {
        // Up to date when the installed version code is at least the server's; an installed 5
        // against a server value of 6 counts as behind.
        return AppInfoUtils.getVersionCode(AnyLoanApplication.getInstance()) >= appConstants.getAppVersion();
    }

    public boolean isBankInfoCurrent() {
        BankListInfo bankInfo = (BankListInfo) DataCache.getInstance().get("bankinfo");
        // A missing cache entry counts as stale, which forces a reload.
        return bankInfo != null && bankInfo.getBankVersion() >= appConstants.getBankVersion();
    }

    public boolean isCityInfoCurrent() {
        SupportCity city = (SupportCity) DataCache.getInstance().get("cityinfo");
        return city != null && city.getSupportCityVersion() >= appConstants.getSupportCityVersion();
    }

    public boolean isRateInfoCurrent() {
        RateInfo rateInfo = (RateInfo) DataCache.getInstance().get("rateinfo");
        return rateInfo != null && rateInfo.getRateVersion() >= appConstants.getRateVersion();
    }

    public boolean isAnnouncementShown() {
        // Only status 1 counts as shown; clearAnnouncement changes the held constants object, so a
        // later loadAppConstants can replace it and set the status again.
        return appConstants.getAnnouncementStatus() == statusReady;
    }
    
    public void clearAnnouncement() {
        appConstants.setAnnouncementStatus(statusNone);
    }

    public AppUpdateInfo getAppUpdateInfo() {
        return appConstants.getAppInfo();
    }

    public boolean loadBankList() {
        BankListInfo bankList = null;
        try {
            bankList = apiService.getBankList(application);
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }
        // Returns false on a null response without touching the cache, so any older copy stays in
        // use.
        boolean result = true;

        if (bankList == null) {
            result = false;
        } else {
            DataCache.getInstance().save("bankinfo", bankList);
        }

        return result;
    }

    public boolean loadCityList() {
        SupportCity cityList = null;
        try {
            cityList = apiService.getSupportCity(application);
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }
        boolean result = true;

        if (cityList == null) {
            result = false;
        } else {
            DataCache.getInstance().save("cityinfo", cityList);
        }

        return result;
    }

    public boolean loadRateInfo() {
        RateInfo rateInfo = null;
        try {
            rateInfo = apiService.getRateInfo(application);
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }
        boolean result = true;

        if (rateInfo == null) {
            result = false;
        } else {
            DataCache.getInstance().save("rateinfo", rateInfo);
        }

        return result;
    }

    public void refreshLoginInfo() {
        // Looks the service up again in case it is still null here.
        if (apiService == null) {
            apiService = ApiServiceLocator.getInstance();
        }
        LoginInfo loginInfo = null;
        try {
            loginInfo = apiService.getLoginInfo(AnyLoanApplication.getInstance());
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }

        // Fetched data updates the cache only while a session exists; the stored token, ucode,
        // name and user id overwrite the fetched ones, so the response never replaces the
        // credentials.
        if (loginInfo != null) {
            AnyLoanApplication app = AnyLoanApplication.getInstance();
            if (app.isLoggedIn()) {
                LoginInfo storedInfo = app.getLoginInfo();
                loginInfo.setToken(storedInfo.getToken());
                loginInfo.setUcode(storedInfo.getUcode());
                loginInfo.setLoginName(storedInfo.getLoginName());
                loginInfo.setUserId(storedInfo.getUserId());
                app.setLoginInfo(loginInfo);
            }
        }
    }
}
