/*
 * Runs the repayment screen. The intent supplies the amount due and the available balance. The
 * balance covers as much as it can, and any rest is charged to a bank card entered together with a
 * phone number. Three guarded requests (history query, pay, confirm) each set a flag under a
 * shared lock, show loading and start a runnable on a new thread. PaymentHandler then switches on
 * the message code and routes to filling the form, the SMS code dialog, error or timeout dialogs,
 * or the result page. A successful pay that needs the card leads to the code dialog rather than
 * straight to the result.
 */
package com.solvovia.anyloan.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.HistoryInfo;
import com.solvovia.anyloan.entity.HistoryRepaymentInfo;
import com.solvovia.anyloan.entity.PayBank;
import com.solvovia.anyloan.entity.PayConfirmResult;
import com.solvovia.anyloan.entity.PayResult;
import com.solvovia.anyloan.ui.views.ButtonEnableWatcher;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.SizedDialog;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.ToastUtils;
import com.solvovia.anyloan.util.UrlUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PaymentActivity extends BasicActivity {
	// 还款金额
	float repayAmount;
	// 可用余额
	float remainAmount;
	// 订单编号
	String orderNo;
	// 还款类型，正常还款或提前结清，4或13，默认为4
	int repayType;
	// 当前选定的银行名
	String bankName;
	// 银行账号和手机号
	String cardNo, phoneNo;
	String payMessage;

	// 支付结果和支付确认结果对象
	PayResult payResult;
	PayConfirmResult payConfirmResult;

	/**
	 * Read by PaymentHandler without a null check, so it must be set before historyMsg is handled.
	 */
	HistoryRepaymentInfo repayInfo;
	/**
	 * Created on the first error and reused for every later error dialog.
	 */
	DialogManager alertDialog;
	/**
	 * Null whenever no code dialog is held; dismissMobileCodeDialog nulls it so the next show
	 * builds a fresh one.
	 */
	SizedDialog mobileCodeDialog;
	private Button mobileCodeCancelButton;
	private Button mobileCodeSureButton;
	private Button getCodeButton;
	TextView errorNoticeText;
	TextView resetCodeText;
	private EditText phoneEdit, bankCardEdit;
	private TextView remainAmountText, bankAmountText, limitTipText,
			bankCheckText;
	private Button confirmButton;
	private RelativeLayout remainLayout;
	private LinearLayout bankInfoLayout;
	// 可开通银行列表
	ArrayList<PayBank> payBankList;

	/**
	 * One listener serves the limit tip, the bank check text and the confirm button.
	 */
	private View.OnClickListener clickListener = new PaymentClickListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_payment;
	}

	@Override
	protected void initViews() {
		remainAmountText = (TextView) findViewById(R.id.tv_remain_amount);
		bankAmountText = (TextView) findViewById(R.id.tv_bank_amount);
		bankCardEdit = (EditText) findViewById(R.id.et_bankcardNo);
		phoneEdit = (EditText) findViewById(R.id.et_phoneNo);
		confirmButton = (Button) findViewById(R.id.btn_payment_confirm);
		remainLayout = (RelativeLayout) findViewById(R.id.rlyt_remain_pay);
		limitTipText = (TextView) findViewById(R.id.tv_limit_tip);
		bankCheckText = (TextView) findViewById(R.id.tv_bank_check);
		bankInfoLayout = (LinearLayout) findViewById(R.id.llyt_bank_about);
	}

	@Override
	protected void initListener() {
		setTitleText("支付");
		setLeftVisible(true);

		limitTipText.setText(Html.fromHtml("<u>限额说明</u>"));
		bankCheckText.setText(Html.fromHtml("<u>点击查看</u>"));
		limitTipText.setOnClickListener(clickListener);
		bankCheckText.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// Watches the phone and card fields to drive the confirm button. initData may still force
		// the button enabled when the balance covers everything, since those fields are then
		// hidden.
		new ButtonEnableWatcher(confirmButton, false, phoneEdit, bankCardEdit);

		// 添加银行卡格式化，以便总长度判断
		FormatUtils.addBankCardFormatter(bankCardEdit);
	}

	@Override
	protected void initData() {
		// Both amounts fall back to 0 when the extra is missing.
		repayAmount = getIntent().getFloatExtra("repayAmt", 0);
		remainAmount = getIntent().getFloatExtra("remain", 0);

		// 设置repayType,默认0-正常还款，1-提前结清
		repayType = getIntent().getIntExtra("repayType", 0);
		// Maps 0 to 4 and 1 to 13; any other incoming value is kept unchanged.
		if (repayType == 0) {
			repayType = 4;
		} else if (repayType == 1) {
			repayType = 13;
		}
		// finish() does not stop this method, so the rest of initData still runs with the zero or
		// negative amount.
		if (repayAmount <= 0) {
			finish();
			showToast("未知错误发生，请重试");
		}

		// 余额设置
		// 判断余额
		remainLayout.setVisibility(View.GONE);
		if (remainAmount > 0) {
			remainLayout.setVisibility(View.VISIBLE);
			// The balance line shows only what the balance actually pays, the smaller of the two:
			// remain 150 and repay 100 shows 100.
			String amount = remainAmount > repayAmount ? String
					.valueOf(repayAmount) : String.valueOf(remainAmount);
			amount = FormatUtils.formatMoney(amount);

			// 设置各处金额，都需要特殊处理
			int largeSize = (int) remainAmountText.getTextSize();
			// getTextSize is in pixels, so the second size is 6 px smaller than the view's own.
			int smallSize = largeSize - 6;
			remainAmountText.setText(FormatUtils.buildMoneySpan(this, amount,
					largeSize, smallSize));
			remainAmountText.append(" 元");
		}

		// 需要银行卡还款的部分
		if (repayAmount > remainAmount) {
			// The card pays the shortfall: repay 100 and remain 30.5 give 69.5, formatted as
			// 69.50.
			float banksum = repayAmount - remainAmount;
			DecimalFormat df = new DecimalFormat("0.00");
			String amount = df.format(banksum);
			amount = FormatUtils.formatMoney(amount);

			// 设置各处金额，都需要特殊处理
			int largeSize = (int) bankAmountText.getTextSize();
			int smallSize = largeSize - 6;
			bankAmountText.setText(FormatUtils.buildMoneySpan(this, amount,
					largeSize, smallSize));

			bankAmountText.append(" 元");
		} else {
			bankAmountText.setText("0 元");
			// With nothing to charge to a card, the card form is hidden and confirm is enabled
			// directly, so the payment can go through on balance alone.
			confirmButton.setEnabled(true);
			bankInfoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getPageName() {
		return "支付";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The amounts compared below are read in initData. The check only sees them if
		// super.onCreate has already run it; otherwise both are 0 and no query starts.
		super.onCreate(savedInstanceState);

		// 余额不足才需要去服务器拉取
		if (remainAmount < repayAmount) {
			queryPayBanks();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without extras leaves the bank name and list as they were.
		if (data == null || data.getExtras() == null) {
			return;
		}
		// 接收查看银行结果
		Bundle bundle = data.getExtras();
		bankName = bundle.getString("bankName");
		payBankList = (ArrayList<PayBank>) bundle.getSerializable("bankList");
	}

	/**
	 * 检测手机号
	 * 
	 * @return boolean
	 */
	final boolean checkPhone() {
		// phoneNo is overwritten before validation, so it holds the latest input even when the
		// check fails.
		phoneNo = phoneEdit.getText().toString().trim();

		if (!UrlUtil.isValidPhone(phoneNo)) {
			ToastUtils.showInputErrorToast(this, "请输入正确的手机号");
			return false;
		}

		return true;
	}

	/**
	 * 检测银行卡号
	 * 
	 * @return boolean
	 */
	final boolean checkBankCard() {
		// Spaces are removed because the field carries a card formatter. Only the length of what
		// remains is checked, 15 to 19 inclusive.
		cardNo = bankCardEdit.getText().toString().trim().replace(" ", "");

		if (cardNo.length() < 15 || cardNo.length() > 19) {
			ToastUtils.showInputErrorToast(this, "请输入正确的银行卡号");
			return false;
		}

		return true;
	}

	/**
	 * Read without the lock but set under it. Once true, submitPay returns at once until something
	 * resets it.
	 */
	boolean paying = false;

	private final Runnable payRunnable = new PaymentPayRunnable(this);

	/**
	 * The what codes PaymentHandler switches on, 3 to 8, one per outcome.
	 */
	private final int historyMsg = 3;
	private final int errorMsg = 4;
	private final int payResultMsg = 5;
	private final int retryMsg = 6;
	private final int confirmResultMsg = 7;
	private final int failMsg = 8;

	/**
	 * 接口一：发起还款
	 */
	final void submitPay() {
		if (paying) {
			return;
		}

		// Checked before the flag is set, so an offline tap leaves paying false and a later tap
		// can try again.
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			return;
		}

		// 请求
		synchronized (lock) {
			paying = true;
		}
		showLoading(false);
		// The loading shown above is dismissed by PaymentHandler on whatever message it next
		// handles.
		new Thread(payRunnable).start();
	}

	boolean confirming = false;

	private final Runnable confirmRunnable = new PaymentConfirmRunnable(this);

	/**
	 * 接口二：确认支付
	 */
	final void submitConfirm() {
		// Same guard pattern as submitPay, with its own flag.
		if (confirming) {
			return;
		}

		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			return;
		}

		// 请求
		synchronized (lock) {
			confirming = true;
		}
		showLoading(false);
		new Thread(confirmRunnable).start();
	}

	final void openLimitPage() {
		String accountNo = bankCardEdit.getText().toString().trim();
		String mobileNo = phoneEdit.getText().toString().trim();

		// Opens only when both fields have text; otherwise the tap does nothing. The card number
		// is passed as typed, spaces included.
		if (!TextUtils.isEmpty(accountNo) && !TextUtils.isEmpty(mobileNo)) {
			Intent intent = new Intent();
			intent.setClass(this, LimitStateActivity.class);
			intent.putExtra("bankAccountNo", accountNo);
			intent.putExtra("mobileNo", mobileNo);

			this.startActivity(intent);
		}
	}

	boolean querying = false;
	/**
	 * Monitor for the paying, confirming and querying flags; only its identity matters, so an
	 * empty array is enough.
	 */
	final byte[] lock = new byte[0];

	private final Runnable queryRunnable = new PaymentHistoryRunnable(this);

	/**
	 * 拉取历史记录
	 */
	private void queryPayBanks() {
		if (querying) {
			return;
		}

		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			return;
		}

		// 请求
		synchronized (lock) {
			querying = true;
		}
		showLoading(false);
		new Thread(queryRunnable).start();
	}

	/**
	 * 处理查询结果接口
	 */
	private void handleConfirmResult() {
		// "000" marks success here as in handlePayResult. payConfirmResult must be set before
		// confirmResultMsg is handled.
		if ("000".equals(payConfirmResult.getErrorCode())) {
			// 转跳结果页
			openResultPage();
		} else {
			showToast(payConfirmResult.getDesc());
		}
	}

	/**
	 * 传参数，启动结果界面
	 */
	private void openResultPage() {
		finish();
		// The balance part passed is the smaller of remain and repay, the same figure shown on
		// this screen.
		QuickRepaymentResultActivity.start(PaymentActivity.this, orderNo,
				repayAmount, remainAmount > repayAmount ? repayAmount
						: remainAmount, 0, repayType, 2);

	}

	private void showTimeoutDialog(final boolean isPay) {
		DialogManager dialog = new DialogManager();
		dialog.showOneButtonDialog(this);
		dialog.noTitleText.setText("还款超时，点击重新还款");
		dialog.oneButton.setText("好的");
		// isPay is true when reached from retryMsg and false from failMsg; the listener receives
		// it along with the dialog.
		dialog.oneButton.setOnClickListener(new PaymentDialogClickListener(
				this, dialog, isPay));
	}

	/**
	 * 处理支付结果，判断是否显示验证码界面
	 */
	private void handlePayResult() {
		if (payResult != null) {
			// When the balance falls short, isPay must also be true before the code dialog opens.
			// orderNo is stored from the result either way it succeeds.
			if (remainAmount < repayAmount) { // 余额不足，要通过接口判断isPay
				if (payResult.isPay()
						&& "000".equals(payResult.getErrorCode())) {
					orderNo = payResult.getOrderNo();
					showMobileCodeDialog();
				} else {
					showErrorDialog(payResult.getDesc());
				}
			} else {
				// A balance-only payment has no code step, so success goes straight to the result
				// page.
				if ("000".equals(payResult.getErrorCode())) {
					orderNo = payResult.getOrderNo();
					openResultPage();
				} else {
					showErrorDialog(payResult.getDesc());
				}
			}
		}
	}

	private void showErrorDialog(String msg) {
		if (alertDialog == null) {
			alertDialog = new DialogManager();
		}

		alertDialog.showOneButtonDialog(this);
		alertDialog.oneButton.setText("知道了");
		alertDialog.oneButton.setOnClickListener(new PaymentCloseClickListener(
				this));
		alertDialog.noTitleText.setText(msg);
	}

	final void dismissMobileCodeDialog() {
		// Only a showing dialog is released; a created but hidden one keeps its reference and is
		// shown again by showMobileCodeDialog.
		if (mobileCodeDialog != null && mobileCodeDialog.isShowing()) {
			mobileCodeDialog.cancel();
			mobileCodeDialog.dismiss();
			mobileCodeDialog = null;
		}
	}

	/**
	 * 显示验证码对话框
	 */
	private void showMobileCodeDialog() {
		if (mobileCodeDialog == null) {
			mobileCodeDialog = new SizedDialog(this, 280, 150,
					R.layout.dialog_mobile_code, R.style.add_dialog);
		}
		if (!mobileCodeDialog.isShowing()) {
			mobileCodeDialog.show();
		}

		// Views are looked up and listeners attached again on every call, and each call restarts
		// the countdown below.
		mobileCodeCancelButton = (Button) mobileCodeDialog
				.findViewById(R.id.bt_dialog_mobilecode_cancel_bt);
		mobileCodeSureButton = (Button) mobileCodeDialog
				.findViewById(R.id.bt_dialog_mobilecode_sure_bt);
		getCodeButton = (Button) mobileCodeDialog
				.findViewById(R.id.dialog_mobilecode_get_verity_code_bt);
		errorNoticeText = (TextView) mobileCodeDialog
				.findViewById(R.id.dialog_mobilecode_error_notice_tv);
		resetCodeText = (TextView) mobileCodeDialog
				.findViewById(R.id.dialog_mobilecode_reset_verity_code_et);

		mobileCodeCancelButton.setText("取消");

		// 60秒倒计时
		startCountdown(getCodeButton);
		getCodeButton.setOnClickListener(new PaymentRefreshClickListener(this));
		mobileCodeCancelButton
				.setOnClickListener(new PaymentCancelCodeClickListener(this));
		mobileCodeSureButton.setText("确定");
		mobileCodeSureButton
				.setOnClickListener(new PaymentVerifyCodeConfirmListener(this));
	}

	// 倒计时
	private void startCountdown(Button button) {
		// The button is disabled for the countdown; 60000 ms in 1000 ms steps gives 60 ticks.
		button.setEnabled(false);
		new PaymentResendTimer(this, 60000,// 总时长60秒
				1000,// 间隔1秒
				button).start();
	}

	private void showMessage(String content) {
		showErrorDialog(content);
	}

	// 银行历史记录填充，只填充卡号和手机号
	private void fillBankHistory(ArrayList<HistoryInfo> bankHisList) {
		// 取第一条非空的历史记录
		HistoryInfo currentHis = null;
		// Takes the first non-null entry: [null, A, B] fills from A. A null card or phone in that
		// entry leaves the matching input untouched.
		for (HistoryInfo info : bankHisList) {
			if (info != null) {
				currentHis = info;
				break;
			}
		}

		if (currentHis != null) {
			if (currentHis.getCardNo() != null) {
				bankCardEdit.setText(currentHis.getCardNo());
			}

			if (currentHis.getPhoneNumber() != null) {
				phoneEdit.setText(currentHis.getPhoneNumber());
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private class PaymentHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Every message ends the loading started by the request methods, whatever its code.
			dismissLoading();
			switch (msg.what) {
			// 拉取历史记录
			case historyMsg:
				ArrayList<HistoryInfo> bankHisList = repayInfo.getPayBankList();
				// Prefills only when hasHistory is non-zero and the list has entries.
				if (repayInfo.getHasHistory() != 0 && bankHisList != null
						&& !bankHisList.isEmpty()) {
					fillBankHistory(bankHisList);
				}
				break;
			// 网络异常
			case errorMsg:
				showToast(msg.getData().getString("REQ_MSG"));
				break;

			// 处理还款请求返回
			case payResultMsg:
				handlePayResult();
				break;
			// 重新尝试还款
			case retryMsg:
				// Status -200000 or -999999 opens the timeout dialog for a pay retry; any other
				// status shows its message in the error dialog.
				if (msg.getData().getInt("REQ_STATUS") != -200000
						&& msg.getData().getInt("REQ_STATUS") != -999999) {
					showMessage(msg.getData().getString("REQ_MSG"));
				} else {
					showTimeoutDialog(true);
				}
				break;
			// 处理还款结果
			case confirmResultMsg:
				handleConfirmResult();
				break;
			// 处理还款失败，重新尝试还款失败
			case failMsg:
				// Same status split as retryMsg, but other failures only toast and the timeout
				// dialog gets isPay false.
				if (msg.getData().getInt("REQ_STATUS") != -200000
						&& msg.getData().getInt("REQ_STATUS") != -999999) {
					showToast(msg.getData().getString("REQ_MSG"));
				} else {
					showTimeoutDialog(false);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void initHandler() {
		// A Handler built with no looper argument binds to the looper of the thread that calls
		// initHandler.
		handler = new PaymentHandler();
	}
}
