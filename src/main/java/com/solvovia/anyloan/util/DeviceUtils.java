/*
 * Reads screen size and builds a device identifier, and runs a simple emulator check. Screen size
 * comes from a DisplayMetrics cached in a static field. The identifier tries the Wi-Fi MAC
 * address, then the telephony device ID, then the line number, then a random UUID, and returns the
 * MD5 hex of whichever is found first. The emulator check looks at the telephony device ID and the
 * build brand.
 */
package com.solvovia.anyloan.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.UUID;

public class DeviceUtils {
    /**
     * Filled on the first getDisplayMetrics call and never refreshed, so later changes such as
     * rotation are not seen.
     */
    private static DisplayMetrics displayMetrics = null;

    private DeviceUtils() {
    }

    /**
     * Obtain screen width
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Obtain screen height
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // Only the first caller's context is used to fill the cache; later calls ignore their
        // context.
        if (null == displayMetrics) {
            displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }


    /**
     * Obtain device id 2
     */
    public static String getDeviceId2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String deviceId = "";
        try {
            // Colons are stripped, so the address becomes 12 hex characters; a null connection
            // info or MAC throws here and leaves deviceId empty.
            deviceId = wifiManager.getConnectionInfo().getMacAddress().replace(":", "");
            // This fixed address is cleared so the telephony fallbacks run.
            if ("020000000000".equals(deviceId)) {
                deviceId = "";
            }
            AppLog.logInfo("DEVICE", "deviceid 1=" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logInfo("DEVICE", "deviceid 1 exception=" + e.getMessage());
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (deviceId == null || deviceId.length() == 0) {
            String deviceid2 = tm.getDeviceId();
            String subscriber = tm.getSubscriberId();
            if (deviceid2 == null) {
                deviceId = "";
            } else if (deviceid2 + subscriber == null) {
                deviceId = "";
            } else {
                // A non-null device ID is used as it is; the subscriber ID changes with the SIM.
                deviceId = deviceid2;
            }
            AppLog.logInfo("DEVICE", "deviceid 2=" + deviceId);
        }
        if (deviceId == null || deviceId.length() == 0) {
            // The line number may be null or empty, and both lead on to the UUID step.
            deviceId = tm.getLine1Number();
            AppLog.logInfo("DEVICE", "deviceid 3=" + deviceId);
        }
        // Null or empty leads to the UUID.
        if (deviceId == null || deviceId.length() == 0) {
            // A random UUID gives a different identifier on each call, so results are not stable
            // when every source above is empty.
            deviceId = UUID.randomUUID().toString();
            AppLog.logInfo("DEVICE", "deviceid 4=" + deviceId);
        }
        AppLog.logInfo("DEVICE", "deviceid =" + deviceId);
        // Encodes with the platform default charset; the result is always 32 lowercase hex
        // characters.
        return Md5Util.md5Hex(deviceId.getBytes());
    }

    /**
     * 模拟器检查
     */
    public static int isEmulator(Context context) {
        // Returns 1 for a likely emulator and 0 otherwise, for example a null device ID gives 1
        // and a brand of "Generic" gives 1.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        if (deviceId == null || deviceId.equals("000000000000000")) {
            return 1;
        }

        String build_BRAND = Build.BRAND;
        if (build_BRAND != null && build_BRAND.equalsIgnoreCase("generic")) {
            return 1;
        }
        return 0;
    }
}
