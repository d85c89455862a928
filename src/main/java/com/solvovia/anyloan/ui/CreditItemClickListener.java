/*
 * Handles a tap on a share list item. It dismisses the share popup first, then shares using the
 * tapped row's zero-based position as the type.
 */
package com.solvovia.anyloan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solvovia.anyloan.ui.views.PopupHelper;

class CreditItemClickListener implements AdapterView.OnItemClickListener {
    
    final CreditEvaluationActivity activity;
    
    CreditItemClickListener(CreditEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        PopupHelper.getInstance().dismissWindow(activity.sharePopup);
        activity.shareByType(position);
    }
}
