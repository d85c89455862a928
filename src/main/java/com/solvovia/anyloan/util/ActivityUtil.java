/*
 * Wraps Activity.overridePendingTransition for the app's enter slide, exit slide and exit fade,
 * and hides the soft keyboard. Each helper does nothing when given a null activity.
 */
package com.solvovia.anyloan.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvovia.anyloan.R;

/**
 * 页面切换动画、软键盘
 */
public class ActivityUtil {

    /** 打开新页面：新页面从右侧推入 */
    public static void playEnterAnimation(Activity activity) {
        if (activity != null) {
            // overridePendingTransition only takes effect when called right after startActivity or
            // finish, so callers must invoke these helpers at that point.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * afterStartActivity, onActivityStarted and applyTransition each just play the enter
     * animation.
     */
    public static void afterStartActivity(Activity activity) {
        playEnterAnimation(activity);
    }

    public static void onActivityStarted(Activity activity) {
        playEnterAnimation(activity);
    }

    public static void applyTransition(Activity activity) {
        playEnterAnimation(activity);
    }

    /** 关闭页面：当前页面向右侧退出 */
    public static void playExitAnimation(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /** 关闭页面：淡出 */
    public static void playAlternateExitAnimation(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view supplies the window token, so the keyboard
            // can still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
