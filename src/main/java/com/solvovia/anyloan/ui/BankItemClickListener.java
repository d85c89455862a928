/*
 * Sends the tapped bank back to the caller: the bank name and the full banks list go into a
 * RESULT_OK result, then the list activity finishes.
 */
package com.solvovia.anyloan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {

	final BankListActivity activity;

	BankItemClickListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 选中的银行名称随列表一起返回支付页
		Intent intent = new Intent();
		// position indexes activity.banks directly, so the rows shown must be in the same order as
		// banks.
		intent.putExtra("bankName", activity.banks.get(position).getBankName());
		intent.putExtra("bankList", activity.banks);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
