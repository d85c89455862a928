/*
 * Dialog that shows an image code decoded from a Base64 string and asks the user to type it.
 * Tapping the image or the change link shows a spinner and calls the listener's onBack.
 * updateImage then swaps the image, hides the spinner and clears the input through updateView.
 * Confirming with non-blank input sends the trimmed code through onNavigate and closes the dialog;
 * blank input shows a tip instead. A static field keeps the most recently created dialog so
 * dismissCurrent can close it from elsewhere.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.NavigationListener;
import com.solvovia.anyloan.util.AnalyticsUtil;

public class ImageVerifyDialog extends Dialog implements View.OnClickListener {
	private EditText inputField;
	private TextView descriptionView;
	private TextView tipsView;
	private Button leftButton, rightButton;
	private String inputCode;
	private String description;
	private NavigationListener callback;
	private ImageView imageView;
	private String imageBase64 = null;
	/**
	 * Replaced on every create, so dismissCurrent only reaches the latest dialog.
	 */
	private static ImageVerifyDialog instance = null;
	private boolean showRefresh = false;
	private View refreshView, loadingView, changeView, lineView;

	private String eventTitle;

	private Activity activity;

	public static ImageVerifyDialog create(Activity activity,
			NavigationListener callback, String image, String tips,
			boolean showRefresh, String eventTitle) {
		instance = new ImageVerifyDialog(activity, callback, image, tips,
				showRefresh, eventTitle);
		return instance;
	}

	public static void dismissCurrent() {
		if (instance != null && instance.isShowing()) {
			instance.dismiss();
		}
	}

	private ImageVerifyDialog(Activity activity, NavigationListener callback,
			String image, String tips, boolean showRefresh, String eventTitle) {
		super(activity, R.style.custom_dialog);
		this.activity = activity;
		this.callback = callback;
		this.imageBase64 = image;
		this.eventTitle = eventTitle;
		this.description = tips;
		this.showRefresh = showRefresh;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View content = inflater.inflate(R.layout.image_verify_dialog, null);
		this.inputField = (EditText) content
				.findViewById(R.id.et_fast_taobao_vifity);
		descriptionView = (TextView) content.findViewById(R.id.tv_description);
		tipsView = (TextView) content.findViewById(R.id.tv_tips);
		this.leftButton = (Button) content.findViewById(R.id.btn_left);
		this.rightButton = (Button) content.findViewById(R.id.btn_right);
		this.imageView = (ImageView) content.findViewById(R.id.img_verify_code);
		refreshView = content.findViewById(R.id.layout_refresh);
		loadingView = content.findViewById(R.id.pb_loading);
		changeView = content.findViewById(R.id.tv_change);
		lineView = content.findViewById(R.id.view_line);

		setContentView(content);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		imageView.setOnClickListener(this);
		changeView.setOnClickListener(this);
		// Fills the views from the constructor arguments before the first show.
		updateView();
	}

	/**
	 * Rebuilds every visible part from the current fields, so it can run both at construction and
	 * after a refresh.
	 */
	private void updateView() {
		loadingView.setVisibility(View.GONE);
		changeView.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
		lineView.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
		// decodeImage returns null for empty or undecodable input, which leaves the image view
		// blank.
		this.imageView.setImageBitmap(decodeImage(imageBase64));

		if (TextUtils.isEmpty(description)) {
			descriptionView.setVisibility(View.GONE);
		} else {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(description);
		}
		// INVISIBLE rather than GONE keeps the tip's space reserved, so showing an error later
		// does not shift the layout.
		tipsView.setVisibility(View.INVISIBLE);

		inputField.setText("");
		inputField.setCursorVisible(true);
		inputField.requestFocus();
		// Asks for the soft keyboard to appear with the focused input field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * Stores the new data and reruns updateView, which also clears typed input and hides the
	 * loading spinner that a refresh tap showed.
	 */
	public void updateImage(String image, String tips, boolean showRefresh) {
		this.imageBase64 = image;
		this.description = tips;
		this.showRefresh = showRefresh;
		updateView();

	}

	/**
	 * The tip is set before show so it is already visible when the dialog appears.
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
		// Any tap clears the previous error tip first.
		tipsView.setVisibility(View.INVISIBLE);
		switch (view.getId()) {
		case R.id.img_verify_code:
		case R.id.tv_change:
			if (callback != null) {
				// The spinner stays visible until updateView runs again, for example through
				// updateImage.
				loadingView.setVisibility(View.VISIBLE);
				callback.onBack();
			}
			break;
		case R.id.btn_left:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					this.eventTitle + "-取消");
			this.dismiss();
			break;
		case R.id.btn_right:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					this.eventTitle + "-确定");
			inputCode = inputField.getText().toString();
			// Trimming turns whitespace-only input such as "  " into an empty string, which takes
			// the empty-code tip branch and keeps the dialog open.
			if (inputCode != null) {
				inputCode = inputCode.trim();
				if (!TextUtils.isEmpty(inputCode)) {
					if (callback != null) {
						callback.onNavigate(inputCode);
					}
					// The dialog closes after a non-blank code even when no callback is set.
					this.dismiss();
				} else {
					showTips("验证码不能为空");
				}
			} else {
				showTips("验证码不能为空");
			}
			break;
		}
	}

	/**
	 * Base64.decode throws IllegalArgumentException on malformed input, which is caught here.
	 * BitmapFactory returns null when the bytes are not an image, so either failure yields null.
	 */
	protected Bitmap decodeImage(String image) {
		Bitmap bitmap = null;

		if (!TextUtils.isEmpty(image)) {
			try {
				byte[] data = Base64.decode(image, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * Hides the keyboard with the input field's window token before the dialog window goes away.
	 */
	@Override
	public void dismiss() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputField.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		super.dismiss();
	}

}
