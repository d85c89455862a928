/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (the SDK is not served by any
 * registry). Written from the app's callers only: page and session statistics and custom events.
 * Nothing is sent anywhere; each call is recorded in memory (records) so a run can show what the
 * app reported.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    /** 记录的统计调用，如 "event:click_login"、"pageStart:登录" */
    public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        records.add("pageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        records.add("pageEnd:" + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        records.add("event:" + eventId);
    }

    public static void onKillProcess(Context context) {
        records.add("killProcess");
    }
}
