/*
 * Shows the current repayment plan. The order loads on a background thread when the screen opens
 * and again on hideRefresh. RepaymentHandler then fills in the amount due, due date, status,
 * balance and tip area, and decides whether the repay button is enabled. Only the first plan in
 * the list drives the status; the detail link opens a dialog built from the whole list.
 */
package com.solvovia.anyloan.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.QuickRepayment;
import com.solvovia.anyloan.entity.QuickRepaymentInfo;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.FormatUtils;

import java.util.List;

public class QuickRepaymentActivity extends BasicActivity {
	private Button repayButton;
	private TextView deadlineTipText;
	private TextView deadlineText;
	private TextView totalAmountText;
	private TextView totalAmountHint;
	private TextView stateText;
	private TextView detailText;
	private TextView tipMessageText;
	/**
	 * Read by showRepayment and showDetailDialog without a null check, so it must be set before
	 * okStatus is handled.
	 */
	QuickRepaymentInfo repayInfo;
	private RelativeLayout myRemainingLayout;
	private TextView myRemainingText;
	private RelativeLayout tipTitleLayout;
	private TextView tipTitleText;
	private ImageView tipTitleIcon;
	/**
	 * One listener serves the tip icon, the detail text and the repay button.
	 */
	private View.OnClickListener clickListener = new QuickRepaymentClickListener(
			this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_quickrepayment;
	}

	@Override
	protected void initViews() {
		totalAmountHint = (TextView) findViewById(R.id.tv_totalamount_hint);
		totalAmountText = (TextView) findViewById(R.id.tv_totalamount);
		deadlineTipText = (TextView) findViewById(R.id.tv_deadline_tip);
		deadlineText = (TextView) findViewById(R.id.tv_deadline);
		stateText = (TextView) findViewById(R.id.tv_state_repayment);
		detailText = (TextView) findViewById(R.id.tv_detail);
		tipMessageText = (TextView) findViewById(R.id.tv_tip_message);
		repayButton = (Button) findViewById(R.id.btn_quickrepayment);
		myRemainingLayout = (RelativeLayout) findViewById(R.id.rlyt_myremaining);
		myRemainingText = (TextView) findViewById(R.id.tv_myremaining);
		tipTitleLayout = (RelativeLayout) findViewById(R.id.rlyt_tip_title);
		tipTitleText = (TextView) findViewById(R.id.tv_tip_title);
		tipTitleIcon = (ImageView) findViewById(R.id.iv_tip_title);
		// 设置点击事件
		tipTitleIcon.setOnClickListener(clickListener);
		detailText.setOnClickListener(clickListener);
	}

	@Override
	protected void initListener() {
		setTitleText("快速还款");
		setLeftVisible(true);
		repayButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected String getPageName() {
		return "快速还款";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 拉取订单
		hideRefreshContainer();
	}

	@Override
	protected void hideRefresh() {
		super.hideRefresh();
		// Reloads the order after the base class handles the refresh.
		hideRefreshContainer();
	}

	/**
	 * Read without the lock and set under it; while true, hideRefreshContainer returns at once.
	 */
	boolean loading = false;
	final byte[] lock = new byte[0];

	private final Runnable loadRunnable = new QuickRepaymentLoadTask(this);

	private final int okStatus = 3;
	private final int errorStatus = 4;
	/**
	 * Indexed directly by actual_pay_status, so only 0, 1 and 2 are expected; 1 is the paid-off
	 * case handled below.
	 */
	private final String statusTip[] = { "未还", "已还清", "未还清" };

	/**
	 * 拉取订单
	 */
	final void hideRefreshContainer() {
		if (loading) {
			return;
		}

		// Checked before the flag is set, so going offline does not block a later load.
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			return;
		}

		// 请求
		synchronized (lock) {
			loading = true;
		}
		showLoading(false);
		new Thread(loadRunnable).start();
	}

	// 显示还款信息
	private void showRepayment() {
		// 设置是否可以点击
		if (repayInfo.getCanRepay() == 1) {
			// canRepay sets the starting state and hides the tip. The steps below can only disable
			// the button again, never enable it.
			repayButton.setEnabled(true);
			showRefreshContainer();
		} else {
			repayButton.setEnabled(false);
			// 显示错误信息
			showTip(repayInfo.getDescContent());
		}
		// 设置状态
		List<QuickRepayment> list = repayInfo.getList();
		// With a null or empty list, only the button and tip change; status, date and amounts keep
		// their earlier text.
		if (list != null && !list.isEmpty()) {
			// 只取第一个还款计划
			QuickRepayment current;
			current = list.get(0);
			int k = current.getActual_pay_status();

			String state = statusTip[k];
			stateText.setText(state);

			// 如果已还清，不显示还款详情，且还款按钮不可用
			if (k == 1) {
				repayButton.setEnabled(false);
				detailText.setVisibility(View.GONE);
			} else {
				detailText.setVisibility(View.VISIBLE);
			}

			// 如果有逾期，显示逾期
			if (current.getIs_overdue() == 1) {
				// Overdue replaces the status text chosen from statusTip.
				stateText.setText("逾期");
			}

			// 还款类型为1时显示减免罚息信息
			if (1 == repayInfo.getRepayType()) {
				// repayType 1 switches the labels to the penalty-waiver wording and disables the
				// button even when canRepay was 1.
				tipMessageText.setVisibility(View.VISIBLE);
				totalAmountHint.setText("减免罚息应还款（元）");
				deadlineTipText.setText("减免罚息还款截止日");
				detailText.setVisibility(View.GONE);
				repayButton.setEnabled(false);
			} else {
				totalAmountHint.setText("当前应还款(元)");
				deadlineTipText.setText("本期还款截止日");
				tipMessageText.setVisibility(View.GONE);
			}

			// 截止日期
			deadlineText.setText(repayInfo.getRepayDate());

			// 总金额
			int largeSize = (int) totalAmountText.getTextSize();
			// The second size passed is half the text size here, but 6 px less for the balance row
			// below.
			int smallSize = (int) (totalAmountText.getTextSize() / 2);
			String amount = FormatUtils.formatMoney(String.valueOf(repayInfo
					.getRepayAmt()));
			totalAmountText.setText(FormatUtils.buildMoneySpan(this, amount,
					largeSize, smallSize));

			// 我的余额
			if (repayInfo.getRemain() > 0) {

				// The balance row appears only for a positive remainder.
				myRemainingLayout.setVisibility(View.VISIBLE);
				int largeSize1 = (int) myRemainingText.getTextSize();
				int smallSize1 = (int) (myRemainingText.getTextSize() - 6);
				String amount1 = FormatUtils.formatMoney(String
						.valueOf(repayInfo.getRemain()));
				myRemainingText.setText(FormatUtils.buildMoneySpan(this,
						amount1, largeSize1, smallSize1));
			} else {
				myRemainingLayout.setVisibility(View.GONE);
			}
		}
	}

	final void showDetailDialog() {
		DialogManager dialog = new DialogManager();
		dialog.showScrollableMessageDialog(this);
		dialog.oneButton.setText("知道了");
		// The notice is built from the full plan list, not only the first entry.
		dialog.noTitleText.setText(FormatUtils.buildRepaymentNotice(repayInfo
				.getList()));

		dialog.oneButton
				.setOnClickListener(new DetailDialogClickListener(this, dialog));
	}

	@SuppressLint("HandlerLeak")
	private class RepaymentHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Every message ends the loading started in hideRefreshContainer.
			dismissLoading();
			switch (msg.what) {
			// 拉取成功
			case okStatus:
				// 设置详情可点击
				detailText.setClickable(true);
				// The detail link becomes clickable only after a successful load; an error makes
				// it unclickable again.
				showRepayment();
				break;
			case errorStatus:
				// 设置详情不可点击
				detailText.setClickable(false);
				showToast(msg.getData().getString("REQ_MSG"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void initHandler() {
		handler = new RepaymentHandler();
	}

	// 显示提示信息
	public void showTip(String tip) {
		tipTitleLayout.setVisibility(View.VISIBLE);
		tipTitleText.setText(tip);
	}

	// 隐藏提示信息
	public void showRefreshContainer() {
		// Only hides the tip area; showRepayment calls it when repaying is allowed.
		tipTitleLayout.setVisibility(View.GONE);
	}
}
