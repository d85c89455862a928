/*
 * Sends custom Umeng analytics events through MobclickAgent.
 */
package com.solvovia.anyloan.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计：自定义事件
 */
public class AnalyticsUtil {

    /**
     * 记录一次点击/页面事件
     */
    public static void recordEvent(Context context, String eventName) {
        // A null context or event name skips the event, so null is never passed to MobclickAgent.
        if (context == null || eventName == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventName);
    }
}
