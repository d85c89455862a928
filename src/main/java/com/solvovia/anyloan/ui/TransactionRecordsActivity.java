/*
 * Shows the user's transaction records, with a year label that follows the list and a popup for
 * jumping to a month. loadRecords checks isFetching and the network, hides the error view, shows
 * loading and runs a TransactionRecordsLoadTask on a new thread. List row i matches dealDetails
 * index i + 1, and both onScroll and onProgressUpdate rely on that offset. The static selectedYear
 * and pendingYearSelection outlive the instance and are set here before the year popup opens or
 * after a jump. Tapping the error view starts a new load.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ProgressListener;
import com.solvovia.anyloan.entity.TransactionAllInfo;
import com.solvovia.anyloan.entity.TransactionInfo;
import com.solvovia.anyloan.ui.adapter.TransactionAdapter;
import com.solvovia.anyloan.ui.views.TransactionYearPopup;

import java.util.List;

/**
 * 交易记录
 */
public class TransactionRecordsActivity extends BasicActivity implements
		AbsListView.OnScrollListener, ProgressListener, View.OnClickListener {

	/** 列表当前显示的年份，年份弹窗据此定位 */
	public static String selectedYear = "";
	/** 弹窗打开时是否需要定位到selectedYear */
	public static boolean pendingYearSelection = false;

	/** 请求及列表使用的上下文 */
	Context accountNo;
	/**
	 * Set under this lock in loadRecords; while isFetching is true, further loads return early.
	 */
	final Object fetchLock = new Object();
	boolean isFetching = false;

	TransactionAllInfo recordsData;
	List<TransactionInfo> dealDetails;
	TransactionAdapter recordsAdapter;
	ListView recordsListView;
	TextView useAmountView, repaymentAmountView, emptyText;
	View emptyView, errorView;
	private TextView yearText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadRecords();
	}

	@Override
	protected void initViews() {
		// accountNo holds the activity itself, used as a context.
		accountNo = this;
		useAmountView = (TextView) findViewById(R.id.tv_use_amount);
		repaymentAmountView = (TextView) findViewById(R.id.tv_repayment_amount);
		yearText = (TextView) findViewById(R.id.tv_records_year);
		recordsListView = (ListView) findViewById(R.id.lv_records);
		emptyView = findViewById(R.id.llyt_records_empty);
		emptyText = (TextView) findViewById(R.id.tv_records_empty);
		errorView = findViewById(R.id.llyt_records_error);
	}

	@Override
	protected void initListener() {
		setTitleText("交易记录");
		yearText.setOnClickListener(this);
		errorView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_transaction_records;
	}

	@Override
	protected String getPageName() {
		return "我的/交易记录";
	}

	@Override
	protected void initHandler() {
		handler = new TransactionRecordsHandler(this);
	}

	@Override
	protected void hideRefresh() { // 刷新
		super.hideRefresh();
		loadRecords();
	}

	/**
	 * 拉取交易记录，请求中或无网络时不发起
	 */
	private void loadRecords() {
		if (isFetching) {
			return;
		}
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			// With no network only a toast is shown, and errorView keeps its visibility, so a
			// visible error view can still be tapped to retry.
			return;
		}
		synchronized (fetchLock) {
			isFetching = true;
		}
		// A stale error view is hidden before the new attempt so it is not seen during loading.
		errorView.setVisibility(View.GONE);
		showLoading(false);
		new Thread(new TransactionRecordsLoadTask(this)).start();
	}

	void showRecordsContent() {
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		recordsListView.setVisibility(View.VISIBLE);
		yearText.setVisibility(View.VISIBLE);
	}

	void hideRefreshContainer() {
		// The lookup may find nothing in this layout, hence the null check.
		View refresh = findViewById(R.id.refresh_container);
		if (refresh != null) {
			refresh.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_records_year:
			// 打开年份月份选择
			if (dealDetails != null && !dealDetails.isEmpty()) {
				pendingYearSelection = true;
				new TransactionYearPopup().show(this, dealDetails);
			}
			break;
		case R.id.llyt_records_error:
			loadRecords();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 列表行从dealDetails的第二条开始
		if (dealDetails != null && firstVisibleItem + 1 < dealDetails.size()) {
			selectedYear = dealDetails.get(firstVisibleItem + 1).getYear();
			yearText.setText(selectedYear + "年");
		}
	}

	/**
	 * 年份弹窗中选中月份后，列表滚动到该月
	 */
	@Override
	public void onProgressUpdate(String year, String month, int current) {
		// Jumps requested before the records load are ignored.
		if (dealDetails == null) {
			return;
		}
		// Index 0 is skipped, since it has no row. Only entries whose getCurrent() is 0 can match,
		// and the first match wins: a match at index 5 selects row 4. With no match nothing
		// changes; a null year throws.
		for (int i = 1; i < dealDetails.size(); i++) {
			TransactionInfo info = dealDetails.get(i);
			if (info.getCurrent() == 0 && year.equals(info.getYear())
					&& month.equals(info.getMonth())) {
				recordsListView.setSelection(i - 1);
				selectedYear = year;
				return;
			}
		}
	}
}
