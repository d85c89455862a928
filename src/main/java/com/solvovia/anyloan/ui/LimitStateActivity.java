/*
 * Shows the single-payment and daily payment limits of one bank card, identified by the
 * bankAccountNo and mobileNo extras. onCreate finishes the screen when either extra is missing and
 * otherwise starts LimitStateLoadTask on a new thread. The requesting flag, set under requestLock,
 * keeps a second load from starting while one is pending. Results arrive as messages on
 * ResultHandler, which hides the loader and then either fills the texts from cardLimitInfo or
 * shows the failure text as a toast.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.BankCardLimitInfo;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.FormatUtils;

public class LimitStateActivity extends BasicActivity {

	String bankAccountNo;
	String mobileNo;

	private TextView topText;
	private TextView bottomText;
	private View divider;

	BankCardLimitInfo cardLimitInfo;
	boolean requesting = false;

	/**
	 * Zero-length array used only as the monitor for writes to requesting.
	 */
	final byte[] requestLock = new byte[0];
	private final Runnable requestTask = new LimitStateLoadTask(this);

	/**
	 * Message codes ResultHandler switches on; any other code only dismisses the loader.
	 */
	private final int MSG_SUCCESS = 3;
	private final int MSG_FAILURE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bankAccountNo = getIntent().getStringExtra("bankAccountNo");
		mobileNo = getIntent().getStringExtra("mobileNo");
		// Both extras are required: without either one no request is started, and the card number
		// later supplies the last four digits shown.
		if (bankAccountNo == null || mobileNo == null) {
			finish();
			showToast("未知异常发生，请稍候重试！");
		} else {
			showRefreshContainer();
		}
	}

	@Override
	protected void initViews() {
		topText = (TextView) findViewById(R.id.tv_top);
		bottomText = (TextView) findViewById(R.id.tv_bottom);
		divider = findViewById(R.id.line);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		setTitleText("限额说明");
		setLeftVisible(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_limitstate;
	}

	@Override
	protected void initHandler() {
		handler = new ResultHandler();
	}

	@Override
	protected String getPageName() {
		return "支付/限额说明";
	}

	private void showRefreshContainer() {
		// Skipped while a load is pending; with no network only a toast appears and requesting
		// stays false, so a later call can try again.
		if (!requesting) {
			if (!checkNetwork()) {
				showToast(this.getString(R.string.no_network));
			} else {
				synchronized (requestLock) {
					requesting = true;
				}
				showLoading(false);
				new Thread(requestTask).start();
			}
		}
	}

	/**
	 * Beyond the base behaviour, each call to hideRefresh starts a reload through the same guarded
	 * path.
	 */
	@Override
	protected void hideRefresh() {
		super.hideRefresh();
		showRefreshContainer();
	}

	private void hideRefreshContainer() {
		// The limits are shown only for a card that supports payment and has an issuer; any other
		// result opens the no-card dialog.
		if (cardLimitInfo.isPay()
				&& !TextUtils.isEmpty(cardLimitInfo.getIssuer())) {

			String payLimit = cardLimitInfo.getPayLimit();
			String dayPay = cardLimitInfo.getDayPay();

			StringBuilder sb = new StringBuilder();
			// Each limit is appended only when present, so the bottom text may hold both, one, or
			// neither; values go through FormatUtils.formatNumber with 0 as its second argument.
			if (!TextUtils.isEmpty(payLimit)) {
				payLimit = FormatUtils.formatNumber(payLimit, 0);
				sb.append(String.format("单笔 %s 元 ", payLimit));
			}
			if (!TextUtils.isEmpty(dayPay)) {
				dayPay = FormatUtils.formatNumber(dayPay, 0);
				sb.append(String.format("单日 %s 元 ", dayPay));
			}
			// Keeps the last four characters, so an account ending in 1234 shows the issuer
			// followed by 1234.
			String cardTail = bankAccountNo.substring(
					bankAccountNo.length() - 4, bankAccountNo.length());
			if (!TextUtils.isEmpty(cardLimitInfo.getIssuer())) {
				topText.setText(String.format("%s(尾卡： %s)",
						cardLimitInfo.getIssuer(), cardTail));
			}
			bottomText.setText(sb);
			divider.setVisibility(View.VISIBLE);

		} else {
			showNoCardDialog();
		}
	}

	private void showNoCardDialog() {
		DialogManager dm = new DialogManager();
		dm.showOneButtonDialog(this);
		dm.noTitleText.setText("抱歉,系统暂未获取到您银行卡信息");
		dm.oneButton.setText("知道了");
		// The listener receives the DialogManager so it can dismiss this dialog.
		dm.oneButton.setOnClickListener(new LimitStateDismissClickListener(this, dm));
	}

	private class ResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The loader is dismissed for every message, before its code is checked.
			dismissLoading();
			switch (msg.what) {
			case MSG_SUCCESS:
				hideRefreshContainer();
				break;
			case MSG_FAILURE:
				// The failure text travels in the message data under the key REQ_MSG.
				showToast(msg.getData().getString("REQ_MSG"));
				break;
			default:
				break;

			}
		}
	}

}
