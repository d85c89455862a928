/*
 * Shows toast messages. Plain messages share one cached Toast, so a new call replaces the text on
 * screen instead of queuing another toast. Input errors on a BasicActivity get a custom toast laid
 * out under that activity's title bar. Other activities fall back to the shared plain toast.
 */
package com.solvovia.anyloan.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.BasicActivity;

public class ToastUtils {
    public static int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static int LENGTH_LONG = Toast.LENGTH_LONG;
    public static int DEFAULT_DURATION = Toast.LENGTH_SHORT;

    /**
     * Built from the application context, so the cached toast does not hold on to an activity.
     */
    private static Toast toast = null;

    public static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            // Duration is applied only when the toast is created; later calls keep the first
            // duration whatever they pass.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToast(Context context, int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, duration);
        } else {
            // As with the text overload, the duration argument is ignored once the toast exists.
            toast.setText(resId);
        }
        toast.show();
    }

    /**
     * The reference is kept after cancel, so the next showToast reuses the same instance.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    //显示输入错误的toast
    public static void showInputErrorToast(Activity activity, String message) {
        // The custom layout needs the title bar container, which only BasicActivity provides.
        if (activity instanceof BasicActivity) {
            LayoutInflater inflater = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.input_error_toast,
                    null);
            LinearLayout layout_message = (LinearLayout)
                    layout.findViewById(R.id.layout_message);
            TextView tv = (TextView) layout.findViewById(R.id.tv_messeage);


            ViewGroup mTitleBarContainer = ((BasicActivity) activity).getTitleBarContainer();
            android.widget.LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The message width is 8 pixels narrower than the title bar, for example a 1080-pixel
            // bar gives 1072.
            para.width = mTitleBarContainer.getWidth() - 8;
            layout_message.setLayoutParams(para);

            tv.setText(message);

            // A new local Toast, separate from the shared field, so cancelToast does not affect
            // it.
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setView(layout);

            // The y offset is the title bar's bottom edge, for example 144 places the toast 144
            // pixels from the top, just below the bar.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mTitleBarContainer.getBottom());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // Shown as a short toast; the shared toast keeps its first duration once it exists.
            showToast(activity, message, Toast.LENGTH_SHORT);
        }
    }

}
