/*
 * Shows a dialog with the service phone number read from AppPreferences. The left button closes
 * it, and the right one dials the number through the application context and then closes it. The
 * dialog is built once in the constructor, and show and dismiss only act when its showing state
 * needs to change.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.AppPreferences;

/**
 * 描述 : 如何联系网站客服！
 * <p/>
 */
public class ServicePhoneDialog implements View.OnClickListener {

	private SizedDialog dialog;
	private View leftButton, rightButton;
	private String phone;
	private TextView telView;

	public ServicePhoneDialog(Activity activity) {
		dialog = new SizedDialog(activity, 280, 150,
				R.layout.dialog_service_phone, R.style.add_dialog);
		leftButton = dialog.findViewById(R.id.action_left);
		rightButton = dialog.findViewById(R.id.action_right);
		telView = (TextView) dialog.findViewById(R.id.tv_tel);
		
		// 绑定点击事件
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// 读取Preferences的电话号码
		AppPreferences appPreferences = AppPreferences
				.getInstance(activity);
		phone = appPreferences.getServicePhone();
		telView.setText(phone);
	}

	public void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
				dialog.dismiss();
			}
		}
	}

	public void show() {
		if (dialog != null) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消
		case R.id.action_left:
			dismiss();
			break;
		// 拨打电话
		case R.id.action_right:
			// Dashes are stripped before the number goes into the tel: URI, and the stripped form
			// is kept in phone; phone must be non-null here.
			phone = phone.replace("-", "");
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phone));
			// An activity started from the application context must carry FLAG_ACTIVITY_NEW_TASK;
			// ACTION_CALL places the call directly, which needs the CALL_PHONE permission.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AnyLoanApplication.getInstance()
					.startActivity(intent);
			dismiss();
			break;
		default:
			break;
		}

	}
}
