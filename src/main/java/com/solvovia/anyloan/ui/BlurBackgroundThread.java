package com.solvovia.anyloan.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

import com.solvovia.anyloan.util.ImageLoader;

/**
 * Captures the bottom of the activity as a drawable and posts it to backgroundHandler with what = -1.
 */
class BlurBackgroundThread extends Thread {

    final CreditEvaluationActivity activity;
    final View view;

    BlurBackgroundThread(CreditEvaluationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Polls every 200 ms until the popup is showing and the view has a height, because capturing
     * needs that height. The wait ends early if the thread is interrupted or the activity finishes.
     */
    @Override
    public void run() {
        // 等待弹窗显示且视图完成布局
        while (!activity.sharePopup.isShowing() || view.getHeight() <= 0) {
            if (activity.isFinishing()) {
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        // The captured bitmap is reused, so only the first run captures.
        if (activity.shareBitmap == null) {
            activity.shareBitmap = ImageLoader.captureActivityBottom(activity.activity, view.getHeight());
        }
        // The drawable is built only once, and only from a bitmap that exists and is not recycled.
        if (activity.shareBitmap != null && !activity.shareBitmap.isRecycled() && activity.shareDrawable == null) {
            activity.shareDrawable = new BitmapDrawable(activity.shareBitmap);
        }
        // obj may be null when the capture failed; the receiver must handle that.
        Message msg = activity.backgroundHandler.obtainMessage(-1);
        msg.obj = activity.shareDrawable;
        msg.what = -1;
        msg.sendToTarget();
    }
}
