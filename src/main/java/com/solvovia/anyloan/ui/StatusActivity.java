/*
 * Shows the progress of one loan application: its amounts and fees, a three-step progress bar and
 * a status line. onCreate registers a retry listener and calls refreshStatus, which checks the
 * isFetching flag and the network, sets the flag under fetchLock, shows loading and starts a
 * StatusFetchTask on a fresh thread. The package-visible helpers switch between three layouts
 * (content, no application, error) and fill the views from statusData. Both the retry button and
 * hideRefresh lead back to refreshStatus. The detail button opens a fee popup built from
 * statusData.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.entity.FastLoanApplyStatus;
import com.solvovia.anyloan.ui.views.StatusPopup;

/**
 * 进度查询
 */
public class StatusActivity extends BasicActivity implements View.OnClickListener {

	/** 请求标志及其锁 */
	final Object fetchLock = new Object();
	/**
	 * While true, refreshStatus returns at once, so a second tap on retry during a request starts
	 * no second thread.
	 */
	boolean isFetching = false;
	/** 请求使用的上下文 */
	Context requestHandler;
	/** 申请状态 */
	FastLoanApplyStatus statusData;

	private View contentView;
	private View noDataView;
	private View errorView;
	private TextView platformText, amountText, termText, monthlyText, allAmountText,
			contractText, priorFeeText, installmentFeeText, totalFeeText, interestText,
			riskText, processText, descText;
	private TextView[] stepViews;

	/** 流程步骤名称，currentProcess为1..3（3为放款后的还款，与MyFragment一致） */
	private final String[] processNames = { "审核", "放款", "还款" };
	/** 流程状态，processStatus为0..2（2为失败或已结清） */
	private final String[] processStates = { "中", "通过", "已结束" };

	/** 额度刷新的监听，注册表只保存弱引用，所以这里持有 */
	private RetryListener retryListener = new LoginRedirectListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration and removal use the same key, "Status_myline", so the two strings must stay
		// in step.
		ListenerRegistry.registerRetryListener("Status_myline", retryListener);
		refreshStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.removeRetryListener("Status_myline");
	}

	@Override
	protected void initViews() {
		// The application context, not the activity, is kept for requests.
		requestHandler = getApplicationContext();
		contentView = findViewById(R.id.status_content);
		noDataView = findViewById(R.id.status_nodata);
		errorView = findViewById(R.id.status_error);
		platformText = (TextView) findViewById(R.id.tv_status_platform);
		amountText = (TextView) findViewById(R.id.tv_status_amount);
		termText = (TextView) findViewById(R.id.tv_status_term);
		monthlyText = (TextView) findViewById(R.id.tv_status_monthly);
		allAmountText = (TextView) findViewById(R.id.tv_status_all_amount);
		contractText = (TextView) findViewById(R.id.tv_status_contract);
		priorFeeText = (TextView) findViewById(R.id.tv_status_prior_fee);
		installmentFeeText = (TextView) findViewById(R.id.tv_status_installment_fee);
		totalFeeText = (TextView) findViewById(R.id.tv_status_total_fee);
		interestText = (TextView) findViewById(R.id.tv_status_interest);
		riskText = (TextView) findViewById(R.id.tv_status_risk);
		processText = (TextView) findViewById(R.id.tv_status_process);
		descText = (TextView) findViewById(R.id.tv_status_desc);
		// Array order matters: index i is step i+1 in processNames, and bindStatusViews selects
		// steps by that index.
		stepViews = new TextView[] { (TextView) findViewById(R.id.tv_status_step1),
				(TextView) findViewById(R.id.tv_status_step2),
				(TextView) findViewById(R.id.tv_status_step3) };
	}

	@Override
	protected void initListener() {
		setTitleText("进度查询");
		findViewById(R.id.btn_status_detail).setOnClickListener(this);
		findViewById(R.id.btn_status_retry).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_status;
	}

	@Override
	protected String getPageName() {
		return "我的/进度查询";
	}

	@Override
	protected void initHandler() {
		handler = new StatusHandler(this);
	}

	@Override
	protected void hideRefresh() { // 刷新
		super.hideRefresh();
		// Every pull-to-refresh also starts a new fetch, subject to the same guards.
		refreshStatus();
	}

	/**
	 * 拉取申请状态，请求中或无网络时不发起
	 */
	final void refreshStatus() {
		// The flag is read without fetchLock, so the lock only orders the write below.
		if (isFetching) {
			return;
		}
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			// With no network the error layout is shown, which makes the retry button reachable;
			// the flag stays false so a retry can start a request.
			showRetryError();
			return;
		}
		synchronized (fetchLock) {
			isFetching = true;
		}
		showLoading(false);
		// StatusFetchTask调用Looper.prepare，每次都要新线程
		new Thread(new StatusFetchTask(this)).start();
	}

	/**
	 * 1显示状态布局，0显示无申请布局
	 */
	static void updateStatusLayout(StatusActivity activity, int hasStatus) {
		// Any value other than 1 is treated as "no application". For 1, only the no-data view is
		// hidden; showing the content and hiding the error layout are left to showStatusContent
		// and hideRefreshContainer.
		if (hasStatus == 1) {
			activity.noDataView.setVisibility(View.GONE);
		} else {
			activity.contentView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏重试布局 */
	void hideRefreshContainer() {
		errorView.setVisibility(View.GONE);
	}

	void showStatusContent() {
		contentView.setVisibility(View.VISIBLE);
	}

	/** 显示错误及重试布局 */
	void showRetryError() {
		contentView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 用statusData填充各控件
	 */
	void bindStatusViews() {
		// Dereferences statusData, so it must be set before this is called.
		platformText.setText(statusData.getPlatformName());
		amountText.setText(statusData.getApplyAmount());
		termText.setText(statusData.getApplyTerm());
		monthlyText.setText(statusData.getMonthlyAmount());
		allAmountText.setText(statusData.getAllAmount());
		contractText.setText(statusData.getContractAmount());
		priorFeeText.setText(statusData.getPriorFee());
		installmentFeeText.setText(statusData.getInstallmentFee());
		totalFeeText.setText(statusData.getTotalFee());
		interestText.setText(statusData.getInterest());
		riskText.setText(statusData.getRiskLevelDesc());
		descText.setText(statusData.getDesc());

		// 进度条：当前流程及之前的步骤点亮
		int process = statusData.getCurrentProcess();
		for (int i = 0; i < stepViews.length; i++) {
			// Example: process 2 selects steps 1 and 2 (i = 0, 1) and clears step 3; process 0
			// clears all three.
			stepViews[i].setSelected(i < process);
		}
		int state = statusData.getProcessStatus();
		if (process >= 1 && process <= processNames.length) {
			// Example: process 2 with state 1 gives "放款通过". A state outside 0..2 gives just "放款",
			// and a process outside 1..3 clears the text.
			String stateText = (state >= 0 && state < processStates.length) ? processStates[state] : "";
			processText.setText(processNames[process - 1] + stateText);
		} else {
			processText.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_status_detail:
			// 费用明细
			if (statusData != null) {
				new StatusPopup().showStatus(this, statusData.getAllAmount(),
						statusData.getApplyAmount(), statusData.getPriorFee(),
						statusData.getTotalFee(), statusData.getInterest());
			}
			break;
		case R.id.btn_status_retry:
			refreshStatus();
			break;
		default:
			break;
		}
	}
}
