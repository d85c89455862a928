/*
 * Renders transaction-record results on TransactionRecordsActivity: message 1 fills the two totals
 * and then either the records list or an empty notice, message 2 shows the error toast and error
 * view; the refresh container is hidden in both.
 */
package com.solvovia.anyloan.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvovia.anyloan.ui.adapter.TransactionAdapter;
import com.solvovia.anyloan.util.FormatUtils;

/**
 * 交易记录Handler
 */
class TransactionRecordsHandler extends Handler {

	final TransactionRecordsActivity activity;

	TransactionRecordsHandler(TransactionRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 隐藏加载器
		activity.dismissLoading();

		switch (msg.what) {
		case 1:

			// recordsData has to be set already; TransactionStatusCallback assigns it before
			// sending message 1.
			activity.useAmountView.setText(FormatUtils.formatNumber(
					activity.recordsData.getUseAmountAll(), 0));
			activity.repaymentAmountView.setText(FormatUtils.formatNumber(
					activity.recordsData.getRepaymentAnountAll(), 0));
			activity.dealDetails = activity.recordsData.getDealDetail();
			// 判空处理
			if (activity.dealDetails != null
					&& activity.dealDetails.size() != 0) {
				activity.showRecordsContent();
				activity.recordsAdapter = new TransactionAdapter(
						activity.dealDetails, activity.accountNo);
				activity.recordsListView.setAdapter(activity.recordsAdapter);
				// The activity is passed as its own scroll listener, so it has to implement
				// AbsListView.OnScrollListener.
				activity.recordsListView.setOnScrollListener(activity);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyText.setText("您暂无交易记录~");
			}
			activity.hideRefreshContainer();
			break;
		// 加载失败
		case 2:
			// The empty notice is hidden so it does not show together with the error view.
			activity.emptyView.setVisibility(View.GONE);
			String errMsg = (String) msg.obj;
			activity.showToast(errMsg);
			// 隐藏刷新布局
			activity.hideRefreshContainer();
			// 显示错误
			activity.errorView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
