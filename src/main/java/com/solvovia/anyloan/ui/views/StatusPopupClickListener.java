/*
 * Closes the status popup through its static window when the bound button is tapped. The window's
 * dismiss listener then restores the activity and clears the field, and the null check makes a
 * later tap harmless.
 */
package com.solvovia.anyloan.ui.views;

import android.view.View;

class StatusPopupClickListener implements android.view.View.OnClickListener {
    final StatusPopup statusPopup;

    public void onClick(View view) {
        if (StatusPopup.popupWindow != null)
            StatusPopup.popupWindow.dismiss();
    }

    StatusPopupClickListener(StatusPopup statusPopup) {
        this.statusPopup = statusPopup;
    }
}
