/*
 * Stand-in for Umeng analytics' obfuscated config class com.umeng.analytics.a (the SDK is not served
 * by any registry), with the one member the app calls: b(Context) answers the channel, read from the
 * manifest meta-data UMENG_CHANNEL.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class a {

    /** 渠道号（AndroidManifest 中的 UMENG_CHANNEL） */
    public static String b(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
