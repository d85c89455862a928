/*
 * Turns a click on the notice icon into a call to the item view's OnNoticeClickListener; the
 * click's view is not passed on.
 */
package com.solvovia.anyloan.ui.views;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
    final WithDrawConfirmItemView itemView;
    final WithDrawConfirmItemView.OnNoticeClickListener listener;
    NoticeClickListener(WithDrawConfirmItemView itemView, WithDrawConfirmItemView.OnNoticeClickListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onNoticeClick();
    }
}
