package com.solvovia.anyloan.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener held by BankListActivity.
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {

	final BankListActivity activity;

	BankItemClickListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
