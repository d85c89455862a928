package com.solvovia.anyloan.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvovia.anyloan.R;

/**
 * Holds at most one dialog at a time.
 */
public class LoadingDialog {

    private Dialog dialog = null;
    private ProgressBar progressBar;

    /**
     * @param resId      消息id
     * @param cancelable 是否可以back键取消本次请求
     */
    public void showLoading(Activity activity, int resId, boolean cancelable) {
        // resId must name a string resource.
        String message = activity.getString(resId);
        showLoading(activity, message, cancelable);
    }

    /**
     * @param message    显示的信息
     * @param cancelable 是否可以back键取消本次请求
     */
    public void showLoading(Activity activity, String message, boolean cancelable) {
        // Closes a dialog that is still showing, so a new call replaces it instead of stacking.
        dismissLoading(activity);
        dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null);

        TextView tv = (TextView) view.findViewById(R.id.tv_loading);
        tv.setText(message);

        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);

        dialog.setCancelable(cancelable);
        // Touching outside never closes it; only the back key does, and only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean dismissLoading(Activity activity) {
        // Returns true only when a showing dialog was cancelled. This also happens while the
        // activity is finishing, so the dialog window does not outlive it.
        if (isLoading()) {
            dialog.cancel();
            dialog = null;
            return true;
        }
        return false;
    }

    public boolean isLoading() {
        return dialog != null && dialog.isShowing();
    }
}
