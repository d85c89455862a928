/*
 * Stand-in for Umeng analytics' obfuscated entry class com.umeng.analytics.c (the SDK is not served
 * by any registry), with the members the app calls: a switch set at start (d), the save before the
 * process is killed (e) and page start/end (a/b). Each is recorded through MobclickAgent's records.
 */
package com.umeng.analytics;

import android.content.Context;

public class c {
    /** 统计开关，应用启动时设置 */
    public static boolean enabled;

    public static void d(boolean enable) {
        enabled = enable;
    }

    /** 退出进程前保存统计数据 */
    public static void e(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    /** 页面开始 */
    public static void a(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    /** 页面结束 */
    public static void b(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
