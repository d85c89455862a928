/*
 * Stand-in for the JPush SDK's entry class cn.jpush.android.api.d (obfuscated name, as the app calls it;
 * the SDK is not served by any registry). Written from the app's callers only: debug flag, resume/pause
 * of a screen, set alias, and the broadcast action/extra names the app's JpushReceiver compares with.
 * No push connection is made: it records what it is given, and a set-alias call is answered with
 * code 0 (done), or 6002 (timed out) while the device has no network, through the callback on the main
 * thread. A notification is opened by broadcasting action h_2 with the message JSON in extra x to the
 * app's receiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d {
    /** 自定义消息到达 */
    public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** 通知到达 */
    public static final String g_2 = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** 用户点击打开了通知 */
    public static final String h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** 附加字段（JSON） */
    public static final String x = "cn.jpush.android.EXTRA";

    public static boolean debugMode;
    /** 当前设置的别名，null 表示从未设置 */
    public static String alias;
    /** 记录的页面生命周期调用，如 "resume:SplashActivity" */
    public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    /** 调试模式 */
    public static void a(boolean debug) {
        debugMode = debug;
    }

    /** 页面 onResume */
    public static void h(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    /** 页面 onPause */
    public static void i(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    /** 设置别名，结果经回调返回 */
    public static void a(Context context, final String newAlias, final TagAliasCallback callback) {
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final int code = net != null && net.isConnected() ? 0 : 6002;
        if (code == 0) {
            alias = newAlias;
        }
        records.add("alias:" + newAlias + ":" + code);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, newAlias, null);
                }
            });
        }
    }
}
