/*
 * Dialog for typing a verification code. Every show starts a 60-second ResendCountDownTimer that
 * clears the input, disables the resend button and relabels it each second. When the timer
 * finishes the button is enabled again, and a tap on it calls onSessionExpired. Confirming with
 * non-blank input passes the trimmed code to onSessionStarted and closes the dialog. dismiss
 * cancels the timer and hides the keyboard.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.SessionListener;
import com.solvovia.anyloan.util.AnalyticsUtil;

public class MessageVerifyDialog extends Dialog implements
		View.OnClickListener {
	private EditText inputField;
	private TextView tipsView;
	private Button leftButton, rightButton;
	private String code;
	private String phone;
	private SessionListener callback;
	private static MessageVerifyDialog instance = null;
	/**
	 * Package-private so ResendCountDownTimer can change its label and enabled state.
	 */
	Button sendCodeButton;


	private Activity activity;
	/**
	 * Null until the first show; each show replaces it with a new timer.
	 */
	CountDownTimer timer = null;

	public static MessageVerifyDialog create(Activity activity, String phone,
			SessionListener callback) {
		instance = new MessageVerifyDialog(activity, phone, callback);
		return instance;
	}

	public static void dismissCurrent() {
		if(instance != null && instance.isShowing()) {
			instance.dismiss();
		}
	}
	
	private MessageVerifyDialog(Activity activity, String phone,
			SessionListener callback) {
		super(activity, R.style.custom_dialog);
		this.activity = activity;
		this.phone = phone;
		this.callback = callback;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View content = inflater.inflate(R.layout.message_verify_dialog, null);
		this.inputField = (EditText) content
				.findViewById(R.id.et_fast_taobao_phone_vitify);
		tipsView = (TextView) content.findViewById(R.id.tv_tips);
		this.sendCodeButton = (Button) content.findViewById(R.id.get_verity_code);
		this.leftButton = (Button) content.findViewById(R.id.btn_left);
		this.rightButton = (Button) content.findViewById(R.id.btn_right);
		
		setContentView(content);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);


		// Clears the input and the tip and asks for the keyboard before the first show.
		reset();
	}

	private void reset() {
		tipsView.setVisibility(View.INVISIBLE);
		inputField.setText("");
		inputField.requestFocus();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * show restarts the countdown, which clears the input, so after an error the user types the
	 * code again.
	 */
	public void showWithError(String error) {
		showTips(error);
		show();
	}

	private void showTips(String tips) {
		if (!TextUtils.isEmpty(tips)) {
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(tips);
		} else {
			tipsView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		tipsView.setVisibility(View.INVISIBLE);
		switch (view.getId()) {
		case R.id.btn_left:
			// The phone string is the prefix of the analytics event name.
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					phone + "-取消");
			this.dismiss();
			break;
		case R.id.btn_right:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					phone + "-确定");
			code = inputField.getText().toString();
			if (code != null) {
				code = code.trim();
				if (!TextUtils.isEmpty(code)) {
					if (callback != null) {
						callback.onSessionStarted(code);
					}
					this.dismiss();
				} else {
					showTips("验证码不能为空");
				}
			} else {
				showTips("验证码不能为空");
			}
			break;
		case R.id.get_verity_code:
			if (callback != null) {
				// Only signals the request; the countdown restarts the next time the dialog is
				// shown, because startCountdown is called only from show.
				callback.onSessionExpired();
			}
			break;
		}
	}
	private void startCountdown() {
		inputField.setText("");
		sendCodeButton.setEnabled(false);
		// 60000 ms in total with a 1000 ms interval, so the label updates about once per second.
		timer = new ResendCountDownTimer(this, 60000, 1000);
		timer.start();
	}
	@Override
	public void show() {
		startCountdown();
		super.show();

	}
	@Override
	public void dismiss() {
		// Cancelling keeps onTick and onFinish from touching the button after the dialog closes.
		if (timer != null) {
			timer.cancel();
		}
		super.dismiss();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputField.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
