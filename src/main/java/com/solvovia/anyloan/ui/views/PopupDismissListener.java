/*
 * Dismiss listener for windows built by PopupHelper.createPopup: it sets the activity window's
 * alpha back to 1.0, undoing the 0.4 dim applied when the popup was built.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupHelper popupHelper;

    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		activity.getWindow().setAttributes(params);
    }

    PopupDismissListener(PopupHelper popuphelper, Activity activity) {
        this.popupHelper = popuphelper;
        this.activity = activity;
    }

    final Activity activity;
}
