/*
 * Item listener for the forecast share grid: it dismisses the current share popup, then passes the
 * tapped position to onShareItemSelected, where 0 to 3 pick a platform.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.widget.AdapterView;

import com.solvovia.anyloan.ui.views.PopupHelper;

class ShareTargetItemClickListener implements AdapterView.OnItemClickListener {
    final CreditForecastFragment owner;

    ShareTargetItemClickListener(CreditForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed first so the popup does not stay over the share screen or SMS app that opens
        // next.
        PopupHelper.getInstance().dismissWindow(owner.sharePopup);
        owner.onShareItemSelected(position);
    }
}
