/*
 * Item listener for a share grid: it dismisses the owner's current share popup, then passes the
 * tapped position to onShareItemSelected, which maps it to a platform.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.widget.AdapterView;

import com.solvovia.anyloan.ui.views.PopupHelper;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final CreditForecastFragment owner;

    DialogItemClickListener(CreditForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before sharing starts, so any screen the share opens is not covered
        // by it.
        PopupHelper.getInstance().dismissWindow(owner.sharePopup);
        owner.onShareItemSelected(position);
    }
}
