/*
 * Dialog that asks for a single password. Confirming with non-blank input passes the trimmed text
 * to the TextCallback and closes the dialog; blank input keeps the dialog open with an error tip.
 * Each button tap records an analytics event with a fixed name, and closing the dialog hides the
 * keyboard.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.TextCallback;
import com.solvovia.anyloan.util.AnalyticsUtil;

public class SinglePasswordDialog extends Dialog implements
		View.OnClickListener {
	private EditText passwordInput;
	private Button leftButton, rightButton;
	private TextView tipsView;
	private String password;
	private TextCallback callback = null;
	/**
	 * Holds the dialog from the latest create call.
	 */
	private static SinglePasswordDialog instance = null;
	private Activity activity;

	public static SinglePasswordDialog create(Activity activity,
			TextCallback callback) {
		instance = new SinglePasswordDialog(activity, callback);
		return instance;
	}

	private SinglePasswordDialog(Activity activity, TextCallback callback) {
		super(activity, R.style.custom_dialog);
		this.callback = callback;
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View content = inflater
				.inflate(R.layout.single_password_dialog, null);
		this.passwordInput = (EditText) content
				.findViewById(R.id.et_fast_taobao_vifity);
		this.leftButton = (Button) content.findViewById(R.id.btn_left);
		this.rightButton = (Button) content.findViewById(R.id.btn_right);
		tipsView = (TextView) content.findViewById(R.id.tv_tips);
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);

		setContentView(content);
		reset();
	}

	/**
	 * Public so a caller can clear the input and the tip before showing the dialog again. It also
	 * moves focus to the field and asks for the keyboard.
	 */
	public void reset() {
		passwordInput.setText("");
		tipsView.setVisibility(View.INVISIBLE);

		passwordInput.requestFocus();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * An empty or null tip hides the error line with INVISIBLE, so its space stays reserved.
	 */
	public void setError(String tips) {
		if (!TextUtils.isEmpty(tips)) {
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(tips);
		} else {
			tipsView.setVisibility(View.INVISIBLE);
		}
	}

	public void showWithError(String error) {
		setError(error);
		show();
	}

	@Override
	public void onClick(View view) {
		// Every tap clears the last error first.
		tipsView.setVisibility(View.INVISIBLE);
		switch (view.getId()) {
		case R.id.btn_left:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					"信用评估/邮箱独立密码-取消");
			SinglePasswordDialog.this.dismiss();
			break;
		case R.id.btn_right:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					"信用评估/邮箱独立密码-确定");
			password = passwordInput.getText().toString();
			// Whitespace-only input such as "   " trims to an empty string and shows the error
			// without closing the dialog.
			if (password != null) {
				password = password.trim();
				if (!TextUtils.isEmpty(password)) {
					if (callback != null) {
						callback.onTextResult(password);
					}
					this.dismiss();
				} else {
					setError("密码不能为空");
				}
			} else {
				setError("密码不能为空");
			}
			break;
		}
	}

	@Override
	public void dismiss() {
		// Unlike ImageVerifyDialog, the keyboard is hidden after super.dismiss, still using the
		// input field's window token.
		super.dismiss();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
