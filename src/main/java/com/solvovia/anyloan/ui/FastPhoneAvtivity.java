package com.solvovia.anyloan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.NavigationListener;
import com.solvovia.anyloan.callback.PhoneTaskListener;
import com.solvovia.anyloan.callback.SessionListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.entity.FindPhonePassWord;
import com.solvovia.anyloan.entity.PhoneCheckCode;
import com.solvovia.anyloan.entity.PhoneDoLogin;
import com.solvovia.anyloan.entity.PhoneTaskStatus;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.PhoneVerifyStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.FilledInputWatcher;
import com.solvovia.anyloan.ui.views.ImageVerifyDialog;
import com.solvovia.anyloan.ui.views.MessageVerifyDialog;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.InputValidator;
import com.solvovia.anyloan.util.ToastUtils;

/**
 * 提现手机号验证
 */
public class FastPhoneAvtivity extends BasicActivity implements View.OnClickListener, NavigationListener, SessionListener, PhoneTaskListener {

    private TextView accountNameView;
    private View loadingView;
    private View scrollView;
    private EditText phoneInput;
    private EditText passwordInput;
    Button submitButton;
    private TextView findPasswordView;

    private String checkCode ;
    private String extra ;
    private String userName;
    ImageVerifyDialog imageCodeDialog = null;
    MessageVerifyDialog smsCodeDialog = null;

    PhoneDoLogin loginInfo;
    PhoneCheckCode checkCodeInfo;
    FindPhonePassWord findPasswordInfo;
    String phoneNumber,password,sid;
    ForegroundColorSpan highlightSpan;
    boolean requesting = false;
    final Object requestLock = new Object();

    public static void launch(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, FastPhoneAvtivity.class);
        from.startActivity(intent);
        ActivityUtil.afterStartActivity(from);
    }

    @Override
    protected void initViews() {
        phoneInput = (EditText) this.findViewById(R.id.et_fast_phone);
        passwordInput = (EditText) this.findViewById(R.id.et_fast_phone_pwd);
        accountNameView = (TextView) this.findViewById(R.id.tv_account_name);
        loadingView = this.findViewById(R.id.layout_bill_loading);
        submitButton = (Button)this.findViewById(R.id.bt_fast_phone_submit);
        scrollView = this.findViewById(R.id.scrollView);
        findPasswordView = (TextView)this.findViewById(R.id.find_password);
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
    protected void initListener() {
        // 显示输入光标
        phoneInput.setCursorVisible(true);

        findPasswordView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        findPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        this.setTitleText("手机号验证");
        accountNameView.setText(String.format(getString(R.string.format_idcard_name), userName));

        FilledInputWatcher watcher = new FilledInputWatcher(new FastPhoneButtonCallback(this));
        watcher.watch(phoneInput);
        watcher.watch(passwordInput);
        // Checking once after both fields are watched sets the submit button state for text that
        // is already present.
        watcher.checkAllFilled();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userName is read before super.onCreate so it is already set when initData formats it
        // into the account label.
        userName = PrefsStore.getEmailAccount(this.getApplicationContext());
        super.onCreate(savedInstanceState);
        // 拦截状态变更通知
        ListenerRegistry.registerPhoneTaskListener(FastPhoneAvtivity.class.getName(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removePhoneTaskListener(FastPhoneAvtivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_loan_phone;
    }

    @Override
    protected String getPageName() {
        return "提现/手机号验证";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_password:
                AnalyticsUtil.recordEvent(getApplicationContext(), "手机号验证-忘记密码");
                // Forgot-password validates the phone format before sending, while submit only
                // checks that both fields are non-empty.
                phoneNumber = phoneInput.getText().toString().trim();
                String errorMessage = InputValidator.validatePhone(phoneNumber) ;
                if(!TextUtils.isEmpty(errorMessage)){
                    ToastUtils.showInputErrorToast(this, errorMessage);
                }else{
                    requestPhoneVerify(phoneNumber);
                }
                break;
            case R.id.bt_fast_phone_submit:
                AnalyticsUtil.recordEvent(getApplicationContext(), "手机号验证-确认");
                phoneNumber = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.showInputErrorToast(this, "账号不能为空");
                }else if(TextUtils.isEmpty(password)){
                    ToastUtils.showInputErrorToast(this, "密码不能为空");
                }else {
                    submitLogin();
                }
                break;
        }
    }

    /**
     * 表单提交
     */
    private void submitLogin() {
        // The same requesting flag guards all four request methods, so only one background request
        // of any kind starts at a time. The flag is read without the lock, and a failed network
        // check leaves it untouched.
        if (requesting) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            synchronized (requestLock) {
                requesting = true;
            }
            showLoading(true);
            Thread th = new Thread(new FastPhoneSubmitTask(this));
            th.start();
        } else {
            ToastUtils.showToast(this.getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
        }
    }

    /**
     * 请求服务提交手机号
     *
     * @param phoneno 手机号
     */
    private void requestPhoneVerify(String phoneno) {
        if (requesting) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            synchronized (requestLock) {
                requesting = true;
            }
            showLoading(true);
            Thread th = new Thread(new PhoneLoginTask(this, phoneno));
            th.start();
        } else {
            ToastUtils.showToast(this.getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
        }
    }

    /**
     * 处理验证码对话框返回的内容
     */
    private void requestSmsCode(String message) {
        if (requesting) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            synchronized (requestLock) {
                requesting = true;
            }
            showLoading(true);
            Thread th = new Thread(new PhoneCodeSendTask(this, message));
            th.start();
        } else {
            ToastUtils.showToast(this.getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
        }
    }

    /**
     * 不显示加载框地发起后台请求
     */
    private void requestPhoneStatus() {
        // Unlike the other request methods, this one starts without a loading indicator, but it
        // still sets the shared flag, so it blocks other requests until that flag is cleared.
        if (requesting) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            synchronized (requestLock) {
                requesting = true;
            }
            Thread th = new Thread(new CheckCodeRequestTask(this));
            th.start();
        } else {
            ToastUtils.showToast(this.getApplicationContext(), R.string.no_network, ToastUtils.LENGTH_SHORT);
        }
    }


    /***********
     * Handler处理信息
     **************/
    protected static final int MSG_SHOW_CHECK_CODE = 3;
    protected static final int MSG_CHECK_CODE_FAILED = 4;
    protected static final int MSG_CHECK_CODE_RESULT = 5;
    protected static final int MSG_ERROR = 6;
    // 运营商返回，弹出对话框
    protected static final int MSG_OPERATOR_ALERT = 7;
    protected static final int MSG_NOTICE = 8;

    private class VerifyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity starts finishing are dropped, so no dialog or
            // toast is shown for a closing screen.
            if (isFinishing()) {
                return;
            }
            // Every message clears the loading indicator before dispatch, even one that then
            // starts polling and shows it again.
            dismissLoading();

            super.handleMessage(msg);
            Bundle bundle = msg.getData() ;
            String message = null;

            // A missing bundle or key_msg becomes "", so the toast branches never receive null.
            if(bundle != null){
                message = bundle.getString("key_msg");
            }
            if(message == null){
                message = "";
            }


            switch (msg.what) {
                case 1:
                    // Error 0 with no task id and flag 1 means the operator wants a verification
                    // code: type 1 opens the SMS dialog and any other type opens the image dialog.
                    // Error 0 with no task id and any other flag does nothing.
                    if (loginInfo.getError() == 0) {
                        if (TextUtils.isEmpty(loginInfo.getTaskId())) {
                            if (loginInfo.getFlag() == 1) {
                                checkCode = loginInfo.getCheckCode();
                                sid = loginInfo.getSid();
                                extra = loginInfo.getExtra() ;
                                if (loginInfo.getType() == 1) {//短信验证码
                                    // Dialogs are created once and reused. On reuse the image
                                    // dialog only gets its image replaced with the new check code
                                    // and extra.
                                    if(smsCodeDialog == null){
                                        smsCodeDialog = MessageVerifyDialog.create(FastPhoneAvtivity.this, "手机号认证/短信验证码",FastPhoneAvtivity.this);
                                    }

                                    smsCodeDialog.show();
                                } else {//图片验证码
                                    if(imageCodeDialog == null){
                                        imageCodeDialog = ImageVerifyDialog.create(FastPhoneAvtivity.this,FastPhoneAvtivity.this,checkCode,extra,true,"手机号认证/图片验证码");
                                    }else{
                                        imageCodeDialog.updateImage(checkCode,extra,true);
                                    }

                                    imageCodeDialog.show();
                                }
                            }
                        }else{//开启轮询
                            // A non-empty task id means verification is running server-side.
                            // Loading stays visible while the service polls, and the outcome
                            // arrives in onPhoneTaskStatus or onPhoneTaskError.
                            showLoading(true);
                            Intent intent = PhoneVerifyStatusService.createIntent(getApplicationContext(),userName,true);
                            startService(intent);
                        }
                    } else if(loginInfo.getError() == 1001){
                        // The toast uses the application context, so it still shows after
                        // finish().
                        FastPhoneAvtivity.this.finish() ;
                        ToastUtils.showToast(getApplicationContext(), message, ToastUtils.LENGTH_SHORT);
                    }else if(loginInfo.getError() == 1007){//地区尚未开放
                        FastPhoneAvtivity.this.showConfirmDialog("抱歉，钱相随业务还未对您的手机号所属地开放","知道了");
                    } else {
                        ToastUtils.showToast(getApplicationContext(), message, ToastUtils.LENGTH_SHORT);
                    }
                    break;

                case 2:
                    ToastUtils.showToast(getApplicationContext(), message, ToastUtils.LENGTH_SHORT);
                    break;
                case MSG_SHOW_CHECK_CODE:
                    // checkCode, sid, extra and type all come from the refreshed checkCodeInfo.
                    checkCode = checkCodeInfo.getCheckCode();
                    sid = checkCodeInfo.getSid();
                    extra = checkCodeInfo.getExtra() ;
                    System.out.println("描述：" + checkCode);
                    if (checkCodeInfo.getType() == 1) {//短信验证码
                        if(smsCodeDialog == null){
                            smsCodeDialog = MessageVerifyDialog.create(FastPhoneAvtivity.this, "手机号认证/短信验证码",FastPhoneAvtivity.this);
                        }

                        smsCodeDialog.show();

                    } else {//图片验证码
                        if(imageCodeDialog == null){
                            imageCodeDialog = ImageVerifyDialog.create(FastPhoneAvtivity.this,FastPhoneAvtivity.this,checkCode,extra,true,"手机号认证/图片验证码");
                        }else{
                            imageCodeDialog.updateImage(checkCode,extra,true);
                        }

                        imageCodeDialog.show();
                    }
                    break;
                case MSG_CHECK_CODE_FAILED:
                    // Both dialog kinds are closed because the failure message does not say which
                    // one was open.
                    MessageVerifyDialog.dismissCurrent();
                    ImageVerifyDialog.dismissCurrent();
                    ToastUtils.showToast(getApplicationContext(), message, ToastUtils.LENGTH_SHORT);
                    break;
                case MSG_CHECK_CODE_RESULT:
                    // Unlike the other branches, type 0 means an image code here and any other
                    // type means SMS. checkCode is refreshed too, so a reused image dialog shows
                    // the new code with the new extra.
                    if(checkCodeInfo.getError() == 0){
                        if (TextUtils.isEmpty(checkCodeInfo.getTaskId())) {
                            if (checkCodeInfo.getFlag() == 1) {
                                checkCode = checkCodeInfo.getCheckCode();
                                sid = checkCodeInfo.getSid();
                                extra = checkCodeInfo.getExtra() ;
                                if (checkCodeInfo.getType() == 0) {//图片验证码
                                    if(imageCodeDialog == null){
                                        imageCodeDialog = ImageVerifyDialog.create(FastPhoneAvtivity.this,FastPhoneAvtivity.this,checkCode,extra,true,"手机号认证/图片验证码");
                                    }else{
                                        imageCodeDialog.updateImage(checkCode,extra,true);
                                    }
                                    imageCodeDialog.show();
                                } else {//短信验证码
                                    if(smsCodeDialog == null){
                                        smsCodeDialog = MessageVerifyDialog.create(FastPhoneAvtivity.this, "手机号认证/短信验证码",FastPhoneAvtivity.this);
                                    }

                                    smsCodeDialog.show();
                                }
                            }
                        }else{//开启轮询
                            showLoading(true);
                            Intent intent = PhoneVerifyStatusService.createIntent(getApplicationContext(),userName,true);
                            startService(intent);
                        }
                    }else if(checkCodeInfo.getError() == 1002 || checkCodeInfo.getError() == 1003){
                        ToastUtils.showToast(FastPhoneAvtivity.this, R.string.verify_code_error, ToastUtils.LENGTH_SHORT);
                    }else{
                        ToastUtils.showToast(getApplicationContext(), "登录失败", ToastUtils.LENGTH_SHORT);
                    }
                    break;
                case MSG_ERROR:
                    ToastUtils.showToast(getApplicationContext(), message, ToastUtils.LENGTH_SHORT);
                    break;
                case MSG_OPERATOR_ALERT:
                    showOperatorAlert();
                    break;
                case MSG_NOTICE:
                    ToastUtils.showToast(getApplicationContext(), message, ToastUtils.LENGTH_SHORT);
                    break;

            }
        }

    }

    private void showOperatorAlert() {
        // With no find-password result there is nothing to show, so the alert is skipped.
        if (findPasswordInfo == null) {
            return;
        }
        DialogManager dialogManager = new DialogManager();
        dialogManager.showTwoButtonDialog(this);
        dialogManager.noTitleText.setText(findPasswordInfo.getOperatorAlertContent());
        // Deal type 1 offers sending an SMS, and any other value offers a call.
        if (findPasswordInfo.getOperatorDealType() == 1) {
            dialogManager.getRightButton().setText("发短信");
            dialogManager.getRightButton().setOnClickListener(new SendSmsClickListener(this, dialogManager));
        } else {
            dialogManager.getRightButton().setText("拨打");
            dialogManager.getRightButton().setOnClickListener(new CallOperatorClickListener(this));
        }
        dialogManager.getLeftButton().setText("取消");
        dialogManager.getLeftButton().setOnClickListener(new CancelDialogClickListener(this, dialogManager));
    }

    private void showAlertDialog(String msg){
        DialogManager dialogManager = new DialogManager();
        dialogManager.showOneButtonDialog(this);
        dialogManager.noTitleText.setText(msg);
        dialogManager.oneButton.setText("好的");
        dialogManager.oneButton.setOnClickListener(new DismissAndFinishClickListener(this, dialogManager));
    }

    private void showConfirmDialog(String message,String okText){
        DialogManager dialogManager = new DialogManager();
        dialogManager.showOneButtonDialog(this);
        dialogManager.noTitleText.setText(message);
        dialogManager.oneButton.setText(okText);
        // This differs from showAlertDialog only in its confirm listener.
        dialogManager.oneButton.setOnClickListener(new FastPhoneDismissListener(this, dialogManager));
    }




    @Override
    protected void initHandler() {
        // The handler is an inner class bound to this activity, so it reads the current loginInfo,
        // checkCodeInfo and dialog fields whenever a message is handled.
        verifyHandler = new VerifyHandler();
    }
    Handler verifyHandler;

    @Override
    public void onPhoneTaskStatus(PhoneTaskStatus status) {
        hideRefreshContainer();
        // Results 0, 6, 1 and 2 keep the user on the page with an explanation so they can retry.
        // Results 3, 4, 5 and any unknown value close the screen after a toast.
        switch (status.getResult()) {
            case 0:
            case 6:
                showAlertDialog("验证未通过，您的手机号未进行实名认证");
                break;
            case 1:
            case 2:
                showAlertDialog("验证未通过，账单姓名与手机号认证名不一致");
                break;
            case 3:
            case 5:
                ToastUtils.showToast(this.getApplicationContext(), R.string.system_error_retry, ToastUtils.LENGTH_SHORT);
                FastPhoneAvtivity.this.finish() ;
                break;
            case 4:
                ToastUtils.showToast(this.getApplicationContext(), "验证通过", ToastUtils.LENGTH_SHORT);
                FastPhoneAvtivity.this.finish() ;
                break;
            default:
                ToastUtils.showToast(this.getApplicationContext(), "验证未通过", ToastUtils.LENGTH_SHORT);
                FastPhoneAvtivity.this.finish() ;
                break;
        }

    }

    @Override
    public void onPhoneTaskDone() {
        // This hides the form and shows the loading container. onPhoneTaskStatus and
        // onPhoneTaskError both bring the form back.
        showRefreshContainer();
    }

    @Override
    public void onPhoneTaskError(int code,String message) {
        hideRefreshContainer();
        switch(code){
            // -100000 is reported as no network. -999999 and every other code fall through to the
            // generic retry message.
            case -100000:
                ToastUtils.showToast(FastPhoneAvtivity.this, R.string.network_not_connected,  ToastUtils.LENGTH_SHORT);
                break;
            case -999999:
            default:
                ToastUtils.showToast(FastPhoneAvtivity.this, R.string.system_error_retry,  ToastUtils.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onSessionStarted(String sessionId) {
        // A started session and a navigation callback both pass their string to requestSmsCode as
        // the code-dialog content.
        requestSmsCode(sessionId);
    }

    @Override
    public void onSessionExpired() {
        // Session expiry and back both fall back to a status query instead of resubmitting.
        requestPhoneStatus();
    }

    @Override
    public void onNavigate(String phone) {
        requestSmsCode(phone);
    }

    @Override
    public void onBack() {
        requestPhoneStatus();
    }
}
