package com.solvovia.anyloan.ui.views;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Sets the status activity window alpha back to 1.0, undoing the 0.4 dim from createPopup, and
 * drops the static window so it does not keep the activity.
 */
class StatusPopupDismissListener implements PopupWindow.OnDismissListener {
    final StatusPopup statusPopup;

    public void onDismiss() {
        WindowManager.LayoutParams params = statusPopup.activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		statusPopup.activity.getWindow().setAttributes(params);
		StatusPopup.popupWindow = null;
    }

    StatusPopupDismissListener(StatusPopup statusPopup) {
        this.statusPopup = statusPopup;
    }
}
