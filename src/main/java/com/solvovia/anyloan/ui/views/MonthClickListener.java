/*
 * Handles a tap on a month cell. It reports the tapped record's year, month and current value to
 * the page's ProgressListener, if one is set, and then dismisses the popup that owns the page.
 */
package com.solvovia.anyloan.ui.views;

import android.view.View;

import com.solvovia.anyloan.entity.TransactionInfo;

class MonthClickListener implements View.OnClickListener {
	final TransactionPageView.MonthAdapter adapter;
	final int i;

	MonthClickListener(TransactionPageView.MonthAdapter adapter, int i) {
		this.adapter = adapter;
		this.i = i;
	}

	@Override
	public void onClick(View v) {
		// 回调选中的年月
		if (adapter.pageView.callback != null) {
			TransactionInfo info = adapter.items.get(i);
			adapter.pageView.callback.onProgressUpdate(info.getYear(),
					adapter.items.get(i).getMonth(), adapter.items.get(i).getCurrent());
		}
		/**
		 * 关闭popupWindow
		 */
		adapter.pageView.popupWindow.dismiss();
		return;
	}
}
