/*
 * Feedback screen where the user writes a suggestion, which has a text watcher attached, and may
 * tick reason boxes. A suggestion that is not empty after trimming starts
 * WithDrawFeedbackSubmitTask on a new thread, guarded by isSubmitting. FeedbackHandler hides the
 * loading indicator on every message and, for what 3 or 4, shows a thanks dialog or the REQ_MSG
 * text as a toast.
 */
package com.solvovia.anyloan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.views.ButtonEnableWatcher;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.ActivityUtil;

public class WithDrawFeedbackActivity extends BasicActivity {
	private class FeedbackHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			dismissLoading();
			switch (msg.what) {
			case msgThanks:
				showThanksDialog();
				break;
			case msgError:
				showToast(msg.getData().getString("REQ_MSG"));
				break;
			default:
				break;
			}
		}
	}

	private static final int MAX_WORDS = 200;
	/**
	 * These are the what values FeedbackHandler acts on; any other value only hides the loading
	 * indicator.
	 */
	private final int msgThanks = 3;
	private final int msgError = 4;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, WithDrawFeedbackActivity.class);
		activity.startActivity(intent);
		ActivityUtil.afterStartActivity(activity);
	}

	/**
	 * Package-visible, like wordsLeftView and isSubmitting, so other classes in this package can
	 * read them.
	 */
	EditText suggestionInput;
	TextView wordsLeftView;
	private Button submitButton;
	private CheckBox feeHighBox;
	private CheckBox eduLowBox;
	private CheckBox noNeedBox;

	private TextWatcher textWatcher = new WithDrawFeedbackTextWatcher(this);
	boolean isSubmitting = false;
	/**
	 * Zero-length array used only as a monitor for isSubmitting.
	 */
	final byte[] submitLock = new byte[0];

	/**
	 * One Runnable instance is reused for every submit, and each submit wraps it in a new Thread.
	 */
	private final Runnable submitTask = new WithDrawFeedbackSubmitTask(this);

	private android.view.View.OnClickListener clickListener = new FeedbackClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		suggestionInput = (EditText) findViewById(R.id.et_suggestion);
		wordsLeftView = (TextView) findViewById(R.id.tv_words_left);
		submitButton = (Button) findViewById(R.id.bt_submit);
		feeHighBox = (CheckBox) findViewById(R.id.ck_fee_high);
		eduLowBox = (CheckBox) findViewById(R.id.ck_edu_low);
		noNeedBox = (CheckBox) findViewById(R.id.ck_no_need);
	}

	@Override
	protected void initData() {
		setTitleText("反馈");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_with_draw_feedback;
	}

	@Override
	protected String getPageName() {
		return "提现/意见反馈";
	}

	@Override
	protected void initListener() {

		suggestionInput.addTextChangedListener(textWatcher);

		submitButton.setOnClickListener(clickListener);
		// ButtonEnableWatcher receives the submit button, the input and the three check boxes; the
		// instance is not kept in a field.
		new ButtonEnableWatcher(submitButton, true, suggestionInput,
				feeHighBox, eduLowBox, noNeedBox);
	}

	final void showRefreshContainer() {
		// Trimming means whitespace-only input, such as three spaces, counts as empty and shows a
		// toast instead of submitting.
		String input = suggestionInput.getText().toString().trim();
		if (TextUtils.isEmpty(input)) {
			showToast("意见或建议不能为空!");
		} else {
			hideRefreshContainer();
		}
	}

	private void hideRefreshContainer() {
		// Repeated taps are ignored while isSubmitting is true; the submit task clears it.
		if (!isSubmitting) {
			// Without a network the flag stays false, so a later tap can try again.
			if (checkNetwork()) {
				synchronized (submitLock) {
					isSubmitting = true;
				}
				showLoading(true);
				new Thread(submitTask).start();
			} else {
				showToast(getString(R.string.no_network));
			}
		}
	}

	@Override
	protected void initHandler() {
		handler = new FeedbackHandler();
	}

	private void showThanksDialog() {
		DialogManager dialog = new DialogManager();
		dialog.showOneButtonDialog(this);
		View.OnClickListener listener = new FeedbackSuccessListener(this, dialog);
		// Html.fromHtml turns the br tag into a line break between the two lines of text.
		Spanned htmlText = Html.fromHtml("提示<br/>感谢您的反馈");
		dialog.getNoTitleText().setText(htmlText);
		dialog.oneButton.setText("确认");
		dialog.oneButton.setOnClickListener(listener);
	}

}
