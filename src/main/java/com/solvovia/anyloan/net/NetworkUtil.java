/*
 * Reports whether the device has a connected network by asking the system ConnectivityManager.
 */
package com.solvovia.anyloan.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @描述: 网络状态
 * 
 */
public class NetworkUtil {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing connectivity service counts as offline instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting fails isConnected;
        // both cases return false.
        return info != null && info.isConnected();
    }

    /**
     * 同 isNetworkAvailable
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
