package com.solvovia.anyloan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.NavigationListener;
import com.solvovia.anyloan.callback.SessionListener;
import com.solvovia.anyloan.callback.TaobaoTaskListener;
import com.solvovia.anyloan.entity.TaobaoCheckCode;
import com.solvovia.anyloan.entity.TaobaoDoLogin;
import com.solvovia.anyloan.entity.TaobaoTaskStatus;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.TaobaoVerifyStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.FilledInputWatcher;
import com.solvovia.anyloan.ui.views.ImageVerifyDialog;
import com.solvovia.anyloan.ui.views.MessageVerifyDialog;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.ToastUtils;

/**
 * 淘宝信息验证界面
 *
 */

public class FastTaobaoAvtivity extends BasicActivity implements View.OnClickListener, NavigationListener, SessionListener, TaobaoTaskListener {

    private EditText accountInput, passwordInput;
    private TextView accountNameView;
    private View scrollView;
    private View loadingView;
    Button submitButton;

    private String idCardNumber;

    ImageVerifyDialog imageCodeDialog = null;
    MessageVerifyDialog smsCodeDialog = null;

    /**
     * Gate shared by startLogin, submitWithCode and requestCheckCode. Each does nothing while it
     * is true. It is set under lock just before the worker thread starts.
     */
    boolean requesting = false;
    final Object requestLock = new Object();
    private String extraData;
    /**
     * The handler reads loginResult and checkCodeResult without a null check. They must be
     * assigned before any message that reads them is sent: what 1 for loginResult,
     * MSG_STATUS_CHECK and MSG_VERIFY_RESULT for checkCodeResult.
     */
    TaobaoDoLogin loginResult;
    TaobaoCheckCode checkCodeResult;
    String account;
    String password;
    String sid;
    private String checkCode;

    Handler taskHandler;
    /**
     * TaskStatusHandler also acts on the raw what values 1 and 2, so new message codes must not
     * reuse 1 or 2.
     */
    protected static final int MSG_STATUS_CHECK = 3, MSG_DISMISS_DIALOGS = 4;
    protected static final int MSG_VERIFY_RESULT = 5, MSG_LOGIN_FAILED = 6;

  public static void start(Activity from) {
        from.startActivity(new Intent(from, FastTaobaoAvtivity.class));
        ActivityUtil.applyTransition(from);

    }

	@Override
    protected void initViews() {

        accountInput = (EditText) findViewById(R.id.et_fast_taobao_acc);
        passwordInput = (EditText) findViewById(R.id.et_fast_taobao_pwd);
        accountNameView = (TextView) findViewById(R.id.tv_account_name);
        submitButton = (Button) findViewById(R.id.bt_fast_taobao_submit);
        loadingView = findViewById(R.id.layout_bill_loading);
        scrollView = findViewById(R.id.scrollView);


    }

	@Override
	protected void initListener() {
        accountInput.setCursorVisible(true);
        submitButton.setOnClickListener(this);
	}

	private void showRefreshContainer() {
        dismissLoading();
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
	}

	private void hideRefreshContainer() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

	@Override
	protected void initData() {
        accountNameView.setText(String.format(getString(R.string.format_idcard_name), idCardNumber));
        setTitleText("电商信息验证");
        FilledInputWatcher filledInputWatcher = new FilledInputWatcher(new FastTaobaoToggleListener(this));
        filledInputWatcher.watch(accountInput);
        filledInputWatcher.watch(passwordInput);
        // Runs once after both fields are watched, so the listener gets the starting state without
        // waiting for a keystroke.
        filledInputWatcher.checkAllFilled();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so anything the base class runs during onCreate already sees
        // idCardNumber. initData formats it into accountNameView.
        idCardNumber = PrefsStore.getEmailAccount(getApplicationContext());

        super.onCreate(savedInstanceState);

        // Registered under the class name, the same key onDestroy removes.
        ListenerRegistry.registerTaobaoTaskListener(FastTaobaoAvtivity.class.getName(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeTaobaoTaskListener(FastTaobaoAvtivity.class.getName());
    }

	@Override
	protected int getLayoutId() {
        return R.layout.fast_loan_taobao_acc;
	}

	@Override
	protected String getPageName() {
        return "提现/电商信息验证";
	}


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fast_taobao_submit:
                // Both fields are trimmed here. startLogin later strips inner whitespace from the
                // account only, so spaces inside a password are kept.
                account = accountInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showInputErrorToast(this, "账号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showInputErrorToast(this, "密码不能为空");
                } else {
                    AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "电商信息验证-确认");
                    startLogin();
                }
                break;
            default:
                break;
        }
    }

    /********************
     * 登录相关
     *********************/
    /**
     * 开始登录
     */

    private void startLogin() {
        // Removes every whitespace run, not just the ends. For example, "138 0000 1111" becomes
        // "13800001111". This runs even when a request is already in flight.
        account = account.replaceAll("\\s*", "");
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (requestLock) {
                    requesting = true;
                }
                showLoading(true);
                new Thread(new FastTaobaoLoginTask(FastTaobaoAvtivity.this)).start();
            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * 发送验证码登录
     */
    private void submitWithCode(String verifyCode) {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (requestLock) {
                    requesting = true;
                }
                showLoading(true);
                new Thread(new FastTaobaoSendCodeTask(FastTaobaoAvtivity.this, verifyCode)).start();
            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * 验证码相关
     */
    private void requestCheckCode() {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                synchronized (requestLock) {
                    requesting = true;
                }
                // Unlike login and code submission, no loading view is shown here. The handler
                // still calls dismissLoading when the reply arrives.
                new Thread(new FastTaobaoVerifyTask(FastTaobaoAvtivity.this)).start();
            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * 用户状态改变后处理
     */
    @Override
    public void onTaobaoTaskStatus(TaobaoTaskStatus status) {
        hideRefreshContainer();
        // Results 3, 5, 4 and any unlisted value finish the activity after a toast. 0, 6, 1, 2 and
        // 7 keep it open behind a non-cancelable dialog.
        switch (status.getResult()) {
            case 0:
            case 6:
                showErrorDialog("验证未通过，您的淘宝支付宝未进行实名认证");
                break;
            case 1:
            case 2:
                showErrorDialog("验证未通过，账单姓名与淘宝支付宝认证名不一致");
                break;
            case 3:
            case 5:
                ToastUtils.showToast(getApplicationContext(), R.string.system_error_retry, ToastUtils.LENGTH_SHORT);
                finish();
                break;
            case 4:
                ToastUtils.showToast(getApplicationContext(), "验证通过", ToastUtils.LENGTH_SHORT);
                finish();
                break;
            case 7:
                showErrorDialog("验证未通过，您的淘宝无消费记录");
                break;
            default:
                ToastUtils.showToast(getApplicationContext(), "验证未通过", ToastUtils.LENGTH_SHORT);
                finish();
                break;
        }
    }

    /**
     * With setCancelable(false), back cannot close the dialog; only its button, through
     * FastTaobaoCloseClickListener, can. The text and listener are set on the dialog that
     * showOneButtonDialog has just shown.
     */
    private void showErrorDialog(String msg) {
        DialogManager dialogManager = new DialogManager();
        dialogManager.showOneButtonDialog(this);
        dialogManager.noTitleText.setText(msg);
        dialogManager.oneButton.setText("好的");
        dialogManager.getDialog().setCancelable(false);
        dialogManager.oneButton.setOnClickListener(new FastTaobaoCloseClickListener(this, dialogManager));
    }

    @Override
    public void onTaobaoTaskDone() {
        // Swaps the form for the loading container. The status and error callbacks call
        // hideRefreshContainer to bring the form back.
        showRefreshContainer();

    }

    @Override
    public void onTaobaoTaskError(int error, String responseText) {
        hideRefreshContainer();
        // -999999 and every unlisted code show the same retry toast. Only -100000 differs.
        switch (error) {
            case -999999:
                ToastUtils.showToast(this, R.string.system_error_retry, ToastUtils.LENGTH_SHORT);
                break;
            case -100000:
                ToastUtils.showToast(this, R.string.network_not_connected, ToastUtils.LENGTH_SHORT);
                break;
            default:
                ToastUtils.showToast(this, R.string.system_error_retry, ToastUtils.LENGTH_SHORT);
                break;
        }

    }

    @Override
    public void onNavigate(String msgId) {
        // Both navigation and session start pass msgId straight on as the code to submit.
        submitWithCode(msgId);

    }


    @Override
    public void onSessionStarted(String msgId) {
        submitWithCode(msgId);

    }

    @Override
    public void onSessionExpired() {
        // Expiry and back both ask for a fresh check code instead of submitting.
        requestCheckCode();

    }

    @Override
    public void onBack() {
        requestCheckCode();

    }

    @Override
    protected void initHandler() {
        handler = new TaskStatusHandler();

    }

    private class TaskStatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so no dialog is opened on a closing
            // activity.
            if (isFinishing()) {
                return;
            }
            // A missing "REQ_STATUS" reads as 0, which takes the toast branch rather than the
            // dialog. A missing "REQ_MSG" falls back to the generic text below.
            int reqStatus = 0;
            String errMsg = null;
            if (msg.getData() != null) {
                reqStatus = msg.getData().getInt("REQ_STATUS");
                errMsg = msg.getData().getString("REQ_MSG");
            }
            if (errMsg == null) {
                errMsg = "系统异常,请稍后再试";
            }
            // Loading is dismissed for every message, including unknown what values, before
            // dispatch.
            dismissLoading();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_STATUS_CHECK:
                    checkCode = checkCodeResult.getCheckCode();
                    sid = checkCodeResult.getSid();
                    extraData = checkCodeResult.getExtra();
                    // Type 1 uses the SMS dialog; any other type uses the image dialog. Each
                    // dialog is created once and reused. Only the image dialog is refreshed with
                    // the new checkCode and extraData; the SMS dialog is shown as it was.
                    if (checkCodeResult.getType() == 1) {
                        if (smsCodeDialog == null) {
                            smsCodeDialog = MessageVerifyDialog.create(FastTaobaoAvtivity.this, "电商信息验证/电商短信验证码", FastTaobaoAvtivity.this);
                        }
                        smsCodeDialog.show();
                    } else {
                        if (imageCodeDialog == null) {
                            imageCodeDialog = ImageVerifyDialog.create(FastTaobaoAvtivity.this, FastTaobaoAvtivity.this, checkCode, extraData, true, "电商信息验证/电商图片验证码");
                        } else {
                            imageCodeDialog.updateImage(checkCode, extraData, true);
                        }
                        imageCodeDialog.show();
                    }
                    break;

                case MSG_DISMISS_DIALOGS:
                    MessageVerifyDialog.dismissCurrent();
                    ImageVerifyDialog.dismissCurrent();
                    // reqStatus 2000 gets a blocking dialog; any other status gets a toast.
                    // MSG_LOGIN_FAILED and what 2 follow the same rule.
                    if (reqStatus == 2000) {
                        showErrorDialog(errMsg);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), errMsg, ToastUtils.LENGTH_SHORT);
                    }
                    break;
                case MSG_VERIFY_RESULT:
                    if (checkCodeResult.getError() == 0) {
                        // A non-empty task id starts TaobaoVerifyStatusService with idCardNumber.
                        // With an empty id, only flag 1 shows a dialog; any other flag leaves the
                        // screen unchanged with no message.
                        if (TextUtils.isEmpty(checkCodeResult.getTaskId())) {
                            if (checkCodeResult.getFlag() == 1) {
                                checkCode = checkCodeResult.getCheckCode();
                                sid = checkCodeResult.getSid();
                                extraData = checkCodeResult.getExtra();
                                if (checkCodeResult.getType() == 1) {
                                    if (smsCodeDialog == null) {
                                        smsCodeDialog = MessageVerifyDialog.create(FastTaobaoAvtivity.this, "电商信息验证/电商短信验证码", FastTaobaoAvtivity.this);
                                    }
                                    smsCodeDialog.show();
                                } else {
                                    if (imageCodeDialog == null) {
                                        imageCodeDialog = ImageVerifyDialog.create(FastTaobaoAvtivity.this, FastTaobaoAvtivity.this, checkCode, extraData, true, "电商信息验证/电商图片验证码");
                                    } else {
                                        imageCodeDialog.updateImage(checkCode, extraData, true);
                                    }
                                    imageCodeDialog.show();
                                }
                            }
                        } else {
                            startService(TaobaoVerifyStatusService.createIntent(getApplicationContext(), checkCodeResult.getTaskId(), idCardNumber, true));
                        }
                    } else if (checkCodeResult.getError() == 1002 || checkCodeResult.getError() == 1003) {
                        ToastUtils.showToast(FastTaobaoAvtivity.this, R.string.verify_code_error, ToastUtils.LENGTH_SHORT);
                    } else if (checkCodeResult.getError() == 1001 || checkCodeResult.getError() == 1005) {
                        ToastUtils.showToast(getApplicationContext(), R.string.phone_password_error, ToastUtils.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), errMsg, ToastUtils.LENGTH_SHORT);
                    }
                    break;

                case MSG_LOGIN_FAILED:
                    if (reqStatus == 2000) {
                        showErrorDialog(errMsg);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), errMsg, ToastUtils.LENGTH_SHORT);
                    }
                    break;
                // Login reply, read from loginResult rather than checkCodeResult.
                case 1:
                    if (loginResult.getError() == 0) {
                        if (TextUtils.isEmpty(loginResult.getTaskId())) {
                            if (loginResult.getFlag() == 1) {
                                checkCode = loginResult.getCheckCode();
                                sid = loginResult.getSid();
                                extraData = loginResult.getExtra();
                                if (loginResult.getType() == 1) {
                                    if (smsCodeDialog == null) {
                                        smsCodeDialog = MessageVerifyDialog.create(FastTaobaoAvtivity.this, "电商信息验证/电商短信验证码", FastTaobaoAvtivity.this);
                                    }
                                    smsCodeDialog.show();
                                } else {
                                    if (imageCodeDialog == null) {
                                        imageCodeDialog = ImageVerifyDialog.create(FastTaobaoAvtivity.this, FastTaobaoAvtivity.this, checkCode, extraData, true, "电商信息验证/电商图片验证码");
                                        // Only this path makes the cursor visible. An image dialog
                                        // first created by the MSG_STATUS_CHECK or
                                        // MSG_VERIFY_RESULT branch keeps the default.
                                        EditText editText = (EditText) imageCodeDialog.findViewById(R.id.et_fast_taobao_vifity);
                                        editText.setCursorVisible(true);
                                    } else {
                                        imageCodeDialog.updateImage(checkCode, extraData, true);
                                    }
                                    imageCodeDialog.show();
                                }
                            }
                        } else {
                            startService(TaobaoVerifyStatusService.createIntent(getApplicationContext(), loginResult.getTaskId(), idCardNumber, true));
                        }
                    } else if (loginResult.getError() == 1005) {
                        ToastUtils.showToast(getApplicationContext(), R.string.taobao_no_name, ToastUtils.LENGTH_SHORT);
                    } else if (loginResult.getError() == 1001) {
                        ToastUtils.showToast(getApplicationContext(), errMsg, ToastUtils.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "登录失败", ToastUtils.LENGTH_SHORT);
                    }

                    break;
                case 2:
                    if (reqStatus == 2000) {
                        showErrorDialog(errMsg);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), errMsg, ToastUtils.LENGTH_SHORT);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
