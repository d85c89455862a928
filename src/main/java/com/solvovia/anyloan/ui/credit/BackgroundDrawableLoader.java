package com.solvovia.anyloan.ui.credit;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

import com.solvovia.anyloan.util.ImageLoader;

/**
 * Waits until the share popup is showing and the view has been laid out,
 * then builds the background drawable and hands it to the UI handler.
 */
class BackgroundDrawableLoader extends Thread {
    final CreditForecastFragment fragment;
    final View view;

    BackgroundDrawableLoader(CreditForecastFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

     @Override
    public void run() {
        // Polls every 200 ms until the popup is showing and the view has a height, since the
        // capture needs that height; an interrupt or a detached fragment ends the thread without
        // sending anything.
        while (!fragment.sharePopup.isShowing() || view.getHeight() <= 0) {
            if (!fragment.isAdded()) {
                return;
            }
            try {
                sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // The bitmap and drawable are kept on the fragment, so each is built only once.
        if (null == fragment.shareBitmap) {
            fragment.shareBitmap = ImageLoader.captureActivityBottom(fragment.creditActivity, view.getHeight());
        }

        if (null != fragment.shareBitmap && !fragment.shareBitmap.isRecycled() && null == fragment.shareDrawable) {
            fragment.shareDrawable = new BitmapDrawable(
                fragment.shareBitmap);
        }

        // Sent even when the drawable is null, such as when the bitmap is missing or recycled.
        Message rspMsg = Message.obtain();
        rspMsg.obj = fragment.shareDrawable;
        rspMsg.what = -1;
        fragment.uiHandler.sendMessage(rspMsg);
    }
}
