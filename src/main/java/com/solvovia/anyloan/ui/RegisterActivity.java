/*
 * Shows a registration form with phone, password and SMS-code inputs, a protocol checkbox, a
 * get-code button and a register button. Clicks and focus changes go to separate listener objects,
 * which call back into the package-private check, hideRefreshContainer, submitRegister and
 * requestVerifyCode methods. Each network request runs on a new thread while the shared requesting
 * flag blocks a second one. Results come back as RegisterHandler messages, which dismiss the
 * loading view and then either store the login name and finish, show an error toast, or start the
 * 60-second resend countdown.
 */
package com.solvovia.anyloan.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.ButtonEnableWatcher;
import com.solvovia.anyloan.util.InputValidator;
import com.solvovia.anyloan.util.PushAliasManager;
import com.solvovia.anyloan.util.ToastUtils;

public class RegisterActivity extends BasicActivity {

	private TextView protocolText;
	private CheckBox protocolCheck;
	private Button registerButton;
	EditText loginNameInput;
	EditText passwordInput;
	EditText validateCodeInput;
	private Button getCodeButton;
	/**
	 * Runs for 60000 ms with 1000 ms ticks. It is started only by the countdown message, and it
	 * drives the get-code button's label and enabled state.
	 */
	private CodeCountDownTimer codeTimer = new CodeCountDownTimer(60000, 1000);
	/**
	 * Package-private so that collaborators in the package can set it. This class only reads it,
	 * when a success message arrives, and stores it as the login name.
	 */
	String savedPhone;
	/**
	 * Static, so the value from the latest launch intent is shared by every instance. A value of 1
	 * lets a successful registration also open WithDrawActivity.
	 */
	static int startFlag = 0;
	String cachedName;
	String cachedCode;
	/**
	 * Both listeners hold this activity, so they can reach its package-private fields and methods.
	 */
	private View.OnFocusChangeListener focusListener = new RegisterFocusChangeListener(
			this);
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	@Override
	protected void initViews() {
		loginNameInput = (EditText) findViewById(R.id.et_loginName);
		passwordInput = (EditText) findViewById(R.id.et_loginPsw);
		validateCodeInput = (EditText) findViewById(R.id.et_validatecode);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		protocolText = (TextView) findViewById(R.id.tv_protocol);
		protocolCheck = (CheckBox) findViewById(R.id.ck_protocol);
		registerButton = (Button) findViewById(R.id.btn_register);
	}

	@Override
	protected void initListener() {
		setTitleText("注册");
		if (getIntent() != null) {
			// Falls back to 0 when the intent has no "flag" extra. In that case a successful
			// registration only finishes the screen.
			startFlag = getIntent().getIntExtra("flag", 0);
		}

	}

	@Override
	protected void initData() {
		// 给下划线
		protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 抗锯齿
		protocolText.getPaint().setAntiAlias(true);
		getCodeButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		protocolText.setOnClickListener(clickListener);

		// 自动判断按钮是否可用的监听器
		new ButtonEnableWatcher(registerButton, false, loginNameInput,
				passwordInput, validateCodeInput, protocolCheck);
		// The same listener serves all three inputs, so it must tell them apart by the view it
		// receives.
		loginNameInput.setOnFocusChangeListener(focusListener);
		passwordInput.setOnFocusChangeListener(focusListener);
		validateCodeInput.setOnFocusChangeListener(focusListener);
	}

	/**
	 * For each input, chooses one icon when the trimmed text is empty and another otherwise, so "
	 * " counts as empty. It replaces only the left compound drawable and passes the existing top,
	 * right and bottom ones back unchanged. Bounds are set to the drawable's minimum size because
	 * setCompoundDrawables draws with whatever bounds the drawable already has.
	 */
	final void hideRefreshContainer() {
		Drawable nameDraw;
		if (loginNameInput.getText().toString().trim().equals("")) {
			nameDraw = getResources().getDrawable(
					R.drawable.ic_phone_selector);
		} else {
			nameDraw = getResources()
					.getDrawable(R.drawable.ic_phone_press);
		}
		nameDraw.setBounds(0, 0, nameDraw.getMinimumWidth(),
				nameDraw.getMinimumHeight());
		loginNameInput.setCompoundDrawables(nameDraw,
				loginNameInput.getCompoundDrawables()[1],
				loginNameInput.getCompoundDrawables()[2],
				loginNameInput.getCompoundDrawables()[3]);

		Drawable pwDraw;
		if (passwordInput.getText().toString().trim().equals("")) {
			pwDraw = getResources()
					.getDrawable(R.drawable.icon_pw);
		} else {
			pwDraw = getResources().getDrawable(
					R.drawable.icon_pw_preessed);
		}
		pwDraw.setBounds(0, 0, pwDraw.getMinimumWidth(),
				pwDraw.getMinimumHeight());
		passwordInput.setCompoundDrawables(pwDraw,
				passwordInput.getCompoundDrawables()[1],
				passwordInput.getCompoundDrawables()[2],
				passwordInput.getCompoundDrawables()[3]);

		Drawable smsDraw;
		if (validateCodeInput.getText().toString().trim().equals("")) {
			smsDraw = getResources()
					.getDrawable(R.drawable.icon_pw);
		} else {
			smsDraw = getResources().getDrawable(
					R.drawable.icon_pw_preessed);
		}
		smsDraw.setBounds(0, 0, smsDraw.getMinimumWidth(),
				smsDraw.getMinimumHeight());
		validateCodeInput.setCompoundDrawables(smsDraw,
				validateCodeInput.getCompoundDrawables()[1],
				validateCodeInput.getCompoundDrawables()[2],
				validateCodeInput.getCompoundDrawables()[3]);
	}

	final boolean checkPhone() {
		String phone = loginNameInput.getText().toString().trim();
		// The validator returns "" for valid input and a message otherwise. A non-empty result is
		// shown as a toast and makes this method return false.
		String tip = InputValidator.validatePhone(phone);
		if (!tip.equals("")) {
			ToastUtils.showInputErrorToast(this, tip);
			return false;
		}
		return true;
	}

	final boolean checkPassword() {
		String pw = passwordInput.getText().toString().trim();
		// Same contract as checkPhone: "" means valid, and any other text becomes the toast and
		// returns false.
		String errMsg = InputValidator.validatePassword(pw, this);
		if (!errMsg.equals("")) {
			ToastUtils.showInputErrorToast(this, errMsg);
			return false;
		}
		return true;
	}

	final boolean checkValidateCode() {
		String code = validateCodeInput.getText().toString().trim();
		// An empty validator result passes; any other text is toasted and returns false.
		String errMsg = InputValidator.validateSmsCode(code);
		if (!errMsg.equals("")) {
			ToastUtils.showInputErrorToast(this, errMsg);
			return false;
		}
		return true;
	}

	@Override
	protected void initHandler() {
		this.handler = new RegisterHandler();
	}

	/**
	 * These msg.what values must match the codes the request tasks send. Because they are
	 * constant, they can serve as switch labels in RegisterHandler.
	 */
	private final int msgCountdown = 3;
	private final int msgError = 4;
	private final int msgSuccess = 5;
	private final int msgFailure = 6;

	/**
	 * Set to true before each request thread starts. While it is true, both submitRegister and
	 * requestVerifyCode return without doing anything, so only one request runs at a time.
	 */
	boolean requesting = false;
	final Object requestLock = new Object();
	/**
	 * Each Runnable is built once with this activity and reused by every thread started for that
	 * kind of request.
	 */
	private final Runnable registerTask = new RegisterValidateCodeTask(this);
	private final Runnable verifyCodeTask = new RegisterTask(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected String getPageName() {
		return "注册";
	}

	final void submitRegister() {
		// The busy check comes before the network check, so a tap made during a request gives no
		// toast.
		if (requesting) {
			return;
		}
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			return;
		}
		synchronized (requestLock) {
			requesting = true;
		}
		// The loading view stays up until RegisterHandler receives any message.
		showLoading(false);
		// Runs registerTask, the RegisterValidateCodeTask instance.
		new Thread(registerTask).start();
	}

	final void requestVerifyCode() {
		if (requesting) {
			return;
		}
		if (!checkNetwork()) {
			showToast(getString(R.string.no_network));
			return;
		}
		synchronized (requestLock) {
			requesting = true;
		}
		showLoading(false);
		// Runs verifyCodeTask, the RegisterTask instance.
		new Thread(verifyCodeTask).start();
	}

	private class RegisterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, including msg.what values that match no case.
			dismissLoading();
			switch (msg.what) {
			case msgSuccess:
				// On success, the steps run in order: register the push alias, store savedPhone as
				// the login name, and open WithDrawActivity only when startFlag is 1 and the flow
				// status is non-zero. It then finishes with result code 10 in every case.
				PushAliasManager.getInstance().registerAlias(RegisterActivity.this);
				AppPreferences.getInstance(AnyLoanApplication.getInstance())
						.setLoginName(savedPhone);
				if (startFlag == 1) {
					if (PrefsStore.getFlowStatus(AnyLoanApplication
							.getInstance()) != 0) {
						WithDrawActivity.launch(RegisterActivity.this);
					}
				}
				RegisterActivity.this.setResult(10);
				RegisterActivity.this.finish();
				break;
			case msgFailure:
				// A failure logs the application out before showing the REQ_MSG text from the
				// message bundle.
				AnyLoanApplication.getInstance().logout();
				ToastUtils.showToast(getApplicationContext(), msg.getData()
						.getString("REQ_MSG"), ToastUtils.LENGTH_SHORT);
				break;
			case msgCountdown:
				// Disabling the button blocks further code requests until onFinish re-enables it.
				getCodeButton.setEnabled(false);
				codeTimer.start();
				break;
			case msgError:
				ToastUtils.showToast(getApplicationContext(), msg.getData()
						.getString("REQ_MSG"), ToastUtils.LENGTH_SHORT);
				break;
			}
		}
	}

	private final class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button's original label and re-enables it after the full 60 seconds.
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the milliseconds; for example, 45800 ms left shows "45S后重发".
			getCodeButton.setText(String.format("%dS后重发",
					millisUntilFinished / 1000));
		}

	}
}
