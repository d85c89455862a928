/*
 * Worker thread that waits for the share popup to be on screen and measured, captures the bottom
 * of the activity at the container's height, and turns the capture into a drawable. The bitmap and
 * drawable are cached on the fragment, and the result is sent to the fragment's uiHandler as
 * message -1, which sets it as the popup background.
 */
package com.solvovia.anyloan.ui.credit;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

import com.solvovia.anyloan.util.ImageLoader;

class ForecastBlurBackgroundThread extends Thread {
    final CreditForecastFragment owner;
    final View view;

    ForecastBlurBackgroundThread(CreditForecastFragment fragment, View view) {
        owner = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // wait until the popup is shown and laid out
        while (!owner.sharePopup.isShowing() || view.getHeight() <= 0) {
            // Stops quietly once the fragment is detached, so a closed page does not keep polling
            // every 200 ms.
            if (!owner.isAdded()) {
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        // The capture happens only once per fragment; later showings reuse shareBitmap and
        // shareDrawable.
        if (owner.shareBitmap == null) {
            owner.shareBitmap = ImageLoader.captureActivityBottom(owner.creditActivity,
                    view.getHeight());
        }

        if (owner.shareBitmap != null && !owner.shareBitmap.isRecycled() &&
                owner.shareDrawable == null) {
            owner.shareDrawable = new BitmapDrawable(owner.shareBitmap);
        }

        // Sent even when the drawable is null; the handler then leaves the background unchanged.
        Message uiMessage = Message.obtain();
        uiMessage.obj = owner.shareDrawable;
        uiMessage.what = -1;
        owner.uiHandler.sendMessage(uiMessage);
    }
}
