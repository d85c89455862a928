package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.views.DialogManager;

/**
 * 意见和反馈界面
 *
 */
public class FeedbackActivity extends BasicActivity {

    private static final int MAX_WORDS = 200;
    EditText feedbackInput; //提交信息
    TextView wordsLeftView; //剩余字数
    Button submitButton; //提交
    private Button phoneAdviceButton; //转接到客服

    private TextWatcher textWatcher = new FeedbackTextWatcher(this);
    /**
     * While true, hideRefreshContainer returns at once. It is set under submitLock just before the
     * worker thread starts.
     */
    boolean submitting = false;
    final byte[] submitLock = new byte[0];
    private final int MSG_SUCCESS = 3;
    private final int MSG_ERROR = 4;
    private final Runnable submitTask = new FeedbackSubmitTask(this);

    private View.OnClickListener clickListener = new FeedbackSubmitClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

        feedbackInput = (EditText) findViewById(R.id.et_suggestion);
        wordsLeftView = (TextView) findViewById(R.id.tv_words_left);
        submitButton = (Button) findViewById(R.id.bt_submit);
        phoneAdviceButton = (Button) findViewById(R.id.bt_advice_phone);

    }

    @Override
    protected void initData() {
        setTitleText("意见反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getPageName() {
        return "更多/意见反馈";
    }

    @Override
    protected void initListener() {
        feedbackInput.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(clickListener);
        phoneAdviceButton.setOnClickListener(clickListener);
    }

    /**
     * Whitespace-only input counts as empty and never reaches submission.
     */
    final void showRefreshContainer() {
        if (TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
            showToast("意见或建议不能为空!");
        } else {
            hideRefreshContainer();
        }
    }

    /**
     * 提交反馈
     */
    private void hideRefreshContainer() {
        if (submitting) {
            return;
        }

        // 如果没有网络，提示用户
        if (!checkNetwork()) {
            showToast(getString(R.string.no_network));
        } else {
            synchronized (submitLock) {
                submitting = true;
            }
            showLoading(true);
            // The same submitTask instance is run for every submission.
            new Thread(submitTask).start();
        }
    }

    @Override
    protected void initHandler() {
        // Assigns the inherited handler field, not a field declared here.
        handler = new FeedbackHandler();
    }

    private class FeedbackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Loading is dismissed for every message before dispatch, including unknown what
            // values.
            dismissLoading();
            switch (msg.what) {
                case MSG_ERROR:
                    String errMsg = msg.getData().getString("REQ_MSG");
                    showToast(errMsg);
                    break;
                case MSG_SUCCESS:
                    showSuccessDialog();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 显示成功提示框
     */
    private void showSuccessDialog() {
        DialogManager dialogManager = new DialogManager();
        dialogManager.showOneButtonDialog(this);
        // The listener receives dialogManager so it can close this dialog.
        View.OnClickListener oneButtonClickListener = new FeedbackCloseClickListener(this, dialogManager);
        dialogManager.getNoTitleText().setText("提交成功！感谢你对钱相随的支持");
        dialogManager.oneButton.setText("好的");
        dialogManager.oneButton.setOnClickListener(oneButtonClickListener);

    }

}
