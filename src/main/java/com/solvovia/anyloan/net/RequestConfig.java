/*
 * Holds the process-wide HTTP client and builds the client description sent with requests.
 * getUserAgent fills a UserAgent once from device and app details, refreshes its location from
 * PrefsStore on each call, and returns it as Base64-encoded JSON. getHttpUtils creates the shared
 * client on first use and sets that string as its User-Agent header.
 */
package com.solvovia.anyloan.net;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.lidroid.xutils.HttpUtils;
import com.umeng.analytics.a;
import com.solvovia.anyloan.entity.UserAgent;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.util.JsonUtils;
import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.DeviceUtils;
import com.solvovia.anyloan.util.AppInfoUtils;

/**
 * @描述: 请求配置
 * 
 */
public class RequestConfig {

    /** GET请求字符串 */
    public final static String METHOD_GET = "GET";

    /** POST请求字符串 */
    public final static String METHOD_POST = "POST";

    /** 重试次数字符 */
    public final static int RETRY_COUNT = 3;

    /** 超时时间字符 */
    public final static int TIMEOUT_MS = 60 * 1000;

    /** 缓冲区大小字符 */
    public final static int BUFFER_SIZE = 8 * 1024;

    /** ENCODING_GZIP字符 */
    public final static String ENCODING_GZIP = "gzip";

    /**
     * @描述: HttpUtils
     */
    private static HttpUtils httpUtils;

    /**
     * @描述: 用户代理
     */
    private static UserAgent userAgent = null;

    /**
     * 获取Http工具
     * 
     * @param context
     * @return
     */
    public static synchronized HttpUtils getHttpUtils(Context context) {
        // The header value is fixed when the client is first created, so later location changes
        // reach the server only through the per-request system field.
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
            httpUtils.configTimeout(TIMEOUT_MS);
            httpUtils.configRequestRetryCount(RETRY_COUNT);
            httpUtils.configSoTimeout(TIMEOUT_MS);
            httpUtils.configUserAgent(getUserAgent(context));
        }
        return httpUtils;
    }

    /**
     * 获取用户代理
     * 
     * @param context
     * @return Base64编码的用户代理JSON字符串
     */
    public static String getUserAgent(Context context) {
        // Device, version, model and channel details are read only on the first call and then
        // cached in the static field.
        if (userAgent == null) {
            userAgent = new UserAgent();
            userAgent.setSingleCode(DeviceUtils.getDeviceId2(context));
            userAgent.setAppVersionCode(AppInfoUtils.getVersionCode(context));
            userAgent.setAppVersionName(AppInfoUtils.getVersionName(context));
            userAgent.setSystemPhone("android");
            userAgent.setSystemModel(Build.MODEL);
            userAgent.setSystemVersion(Build.VERSION.RELEASE);
            userAgent.setChannelID(a.b(context));
            userAgent.setIsEmulator(DeviceUtils.isEmulator(context));
        }

        // Latitude and longitude are overwritten on every call, so each encoded string carries the
        // latest stored position.
        userAgent.setLat(PrefsStore.getLatitude(context));
        userAgent.setLng(PrefsStore.getLongitude(context));

        String baseUserAgent = null;
        try {
            baseUserAgent = JsonUtils.toJson(userAgent);
            AppLog.logInfo("appUserAgent", baseUserAgent);
            // NO_WRAP keeps the Base64 output on one line, as a header value needs; getBytes uses
            // the platform default charset.
            baseUserAgent = Base64.encodeToString(baseUserAgent.getBytes(),Base64.NO_WRAP);
            AppLog.logInfo("appUserAgent", baseUserAgent);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return baseUserAgent;
    }

}
