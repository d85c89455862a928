/*
 * Email login screen of the credit evaluation flow. A valid click on the login button only starts
 * location lookup. A supportCity broadcast with result 1 and tag 3 posts message 1234, which runs
 * LoginTask on a new thread, and LoginCallback answers through uiHandler. Message 1 starts
 * EmailLoginStatusService for the saved uid and email key, and message 2 shows an error chosen by
 * status. Task events then open verification dialogs, whose input returns through onTextResult and
 * onNavigate, or switch to EvaluationData. The requesting flag, written under lock, lets only one
 * of login, send-code and verify-code start at a time.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.NavigationListener;
import com.solvovia.anyloan.callback.TaskListener;
import com.solvovia.anyloan.callback.TextCallback;
import com.solvovia.anyloan.entity.EmailValidCode;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.EmailLoginStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.adapter.SuggestionAdapter;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.FilledInputWatcher;
import com.solvovia.anyloan.ui.views.ImageVerifyDialog;
import com.solvovia.anyloan.ui.views.SinglePasswordDialog;
import com.solvovia.anyloan.util.LocationHelper;
import com.solvovia.anyloan.util.ToastUtils;

public class EmailFragment extends BaseRepaymentFragment implements TaskListener, TextCallback,
        NavigationListener {
    /**
     * Message codes 3 to 6 are handled exactly like message 1: each one starts
     * EmailLoginStatusService.
     */
    private static final int MSG_START_SERVICE_A = 3;
    private static final int MSG_START_SERVICE_B = 4;
    private static final int MSG_START_SERVICE_C = 5;
    private static final int MSG_START_SERVICE_D = 6;
    /**
     * Set by casting the host activity in onCreateView, so the host must implement
     * FragmentSwitchListener or that cast throws ClassCastException.
     */
    FragmentSwitchListener flowController = null;
    /**
     * Stays null if the host is not a CreditEvaluationActivity, because onActivityCreated catches
     * the failed cast.
     */
    CreditEvaluationActivity creditActivity;
    EmailValidCode emailValidCode;
    /**
     * The receiver currently registered for supportCity broadcasts. It is kept so it can be
     * unregistered before it is replaced and again in onDestroy.
     */
    private SupportCityReceiver supportCityReceiver;

    /**
     * These views and the email, password and requesting fields are package-visible because
     * LoginClickListener, LoginTask, LoginCallback and LoginButtonToggle read and write them
     * directly.
     */
    AutoCompleteTextView emailInput;
    EditText passwordInput;
    View loginButton;

    /**
     * LoginClickListener copies the trimmed input here on each click, and LoginTask reads it on
     * its worker thread.
     */
    String email = null;
    String password = null;
    /**
     * Becomes true when a login, send-code or verify-code thread starts, and each start method
     * does nothing while it is true. Writes go through lock. On the login path, LoginCallback or
     * LoginTask sets it back to false.
     */
    boolean requesting = false;
    final Object lock = new Object();
    String[] emailDomains = new String[] {
            "@163.com", "@126.com", "@qq.com", "@sina.com",
            "@sohu.com", "@gmail.com", "@hotmail.com"
    };

    private class EmailLoginHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            // Messages from worker threads can arrive after the fragment is detached. They are
            // dropped in that case, before appContext or activity is used.
            if (getActivity() == null)
                return;

            int what = message.what;
            switch (what) {
                case 1:
                case MSG_START_SERVICE_A:
                case MSG_START_SERVICE_B:
                case MSG_START_SERVICE_C:
                case MSG_START_SERVICE_D:
                    // Uid and email key are read back from PrefsStore. For message 1 from
                    // LoginCallback, they were saved just before the message was sent.
                    Intent intent = EmailLoginStatusService.createIntent(appContext,
                            PrefsStore.getUid(appContext),
                            PrefsStore.getEmailKey(appContext));
                    activity.startService(intent);
                    break;
                case 2:
                    dismissLoading();
                    // A message 2 sent without data, as LoginCallback sends when loginStatus is
                    // not 0, reads status 0 and a null message, so it reaches the generic failure
                    // toast.
                    int errorCode = message.getData().getInt("REQ_STATUS");
                    String errorMessage = message.getData().getString("REQ_MSG");

                    // Status 2009 opens the confirm dialog, 1003 shows a fixed input toast, and
                    // 8000 shows the server's own message. Any other status shows the generic
                    // login-failed string.
                    if (errorCode == 2009) {
                        showConfirmDialog("存在当前游客记录，请直接登录");
                        return;
                    }

                    if (errorCode == 1003) {
                        ToastUtils.showToast(appContext, "请填写正确的用户名或密码", Toast.LENGTH_SHORT);
                        break;
                    }

                    if (errorCode == 8000) {
                        ToastUtils.showToast(appContext, errorMessage, Toast.LENGTH_SHORT);
                        return;
                    }
                    ToastUtils.showToast(appContext, R.string.credit_card_email_login_fail,
                            Toast.LENGTH_SHORT);
                    break;
                // SupportCityReceiver posts 1234 after a successful locate, so the login request
                // starts only after location is done.
                case 1234:
                    startLogin();
                    break;

                default:
                    break;
            }
        }
    }

    class SupportCityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to -1 when absent, so a broadcast without the result extra goes
            // to the default branch.
            int tag = -1;
            int waitResult = -1;
            tag = intent.getIntExtra("suppertcity_tag", -1);
            waitResult = intent.getIntExtra("suppertcity", -1);

            String message = null;
            // Only result 0 carries a message to show. Result 1 is the success path.
            if (waitResult == 0) {
                message = intent.getStringExtra("suppertcity_message");
            }

            switch (waitResult) {
                case 1:
                    // Tag 3 is the value startLocating passes to LocationHelper. Only that tag
                    // goes on to login; any other tag just hides the loading.
                    switch (tag) {
                        case 3: {
                            uiHandler.sendEmptyMessage(1234);
                            dismissLoading();
                            break;
                        }
                        default:
                            dismissLoading();
                            break;
                    }
                    break;

                default:
                    ToastUtils.showToast(appContext, message, ToastUtils.LENGTH_LONG);
                    dismissLoading();
                    break;
            }
        }
    }

    /**
     * Shows a loading message and starts locating. The login itself starts only when
     * SupportCityReceiver gets result 1 with tag 3.
     */
    final void startLocating() {
        showLoadingWithMessage(true, "定位中...");
        LocationHelper.getInstance().start(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.email_input_fragment, container, false);
        emailInput = (AutoCompleteTextView) view.findViewById(R.id.et_email);
        passwordInput = (EditText) view.findViewById(R.id.et_email_pwd);
        loginButton = view.findViewById(R.id.btn_login);

        CreditEvaluationActivity.launchFlag = 0;

        // LoginButtonToggle turns the login button on or off according to the watcher's result for
        // the two watched fields.
        FilledInputWatcher inputWatcher = new FilledInputWatcher(new LoginButtonToggle(this));
        inputWatcher.watch(emailInput);
        inputWatcher.watch(passwordInput);
        // Checked once when the view is built, so the button state is set before any typing.
        inputWatcher.checkAllFilled();

        flowController = (FragmentSwitchListener) getActivity();
        loginButton.setOnClickListener(new LoginClickListener(this));

        // Runs on each view creation. registerSupportCityReceiver drops any earlier receiver
        // first, so only one stays registered.
        registerSupportCityReceiver();

        bindEmailSuggestions();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered under this class's name. EvaluationData later registers under the same key,
        // and onDestroyView removes it.
        ListenerRegistry.registerTaskListener(EmailFragment.class.getName(), this);

        try {
            creditActivity = (CreditEvaluationActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.removeTaskListener(EmailFragment.class.getName());
    }

    @Override
    protected String getPageTitle() {
        return "信用评估-邮箱提交";
    }

    /**
     * Expects email and password to be set already by LoginClickListener. Without a network it
     * only shows a toast, and requesting stays false.
     */
    private void startLogin() {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (lock) {
                    requesting = true;
                }
                showLoading(true);
                // LoginTask makes the network call off the main thread, and its callback answers
                // through uiHandler.
                Thread thread = new Thread(new LoginTask(this));
                thread.start();
            } else {
                ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * Uses the same guard as startLogin and shares requesting with it, so it does nothing while a
     * login or verify thread is pending.
     */
    private void sendCode(String templateCode) {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (lock) {
                    requesting = true;
                }
                showLoading(true);
                Thread thread = new Thread(new SendEmailCodeTask(this, templateCode));
                thread.start();
            } else {
                ToastUtils.showToast(activity, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * Runs ResendEmailCodeTask with the given code, under the same requesting guard as startLogin
     * and sendCode.
     */
    private void verifyCode(String code) {
        if (!requesting) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (lock) {
                    requesting = true;
                }
                showLoading(true);
                Thread thread = new Thread(new ResendEmailCodeTask(this, code));
                thread.start();
            } else {
                ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void initHandler() {
        // Worker callbacks post messages 1 and 2 to this handler through uiHandler, and the
        // receiver posts 1234.
        uiHandler = new EmailLoginHandler();
    }

    /**
     * Builds a two-button dialog. The left button goes to DialogCloseListener and the right button
     * to LogoutClickListener, and both get the same DialogManager.
     */
    public void showConfirmDialog(String message) {
        DialogManager dialogManager = new DialogManager();
        dialogManager.showConfirmDialog(activity);
        dialogManager.getNoTitleText().setText(message);
        dialogManager.getLeftButton().setText("取消");
        dialogManager.getLeftButton().setOnClickListener(new DialogCloseListener(this, dialogManager));
        dialogManager.getRightButton().setText("登录");
        dialogManager.getRightButton().setOnClickListener(new LogoutClickListener(this, dialogManager));
    }

    @Override
    public void onTaskBegin() {
    }

    @Override
    public void onTaskError(int errorCode, String errorMessage) {
        dismissLoading();
        ToastUtils.showToast(appContext, errorMessage, 0);
    }

    @Override
    public void onTaskEnd() {
        // On success it moves to a new EvaluationData screen through the host's
        // FragmentSwitchListener.
        dismissLoading();
        ToastUtils.showToast(appContext, R.string.credit_card_email_login_success, 0);
        EvaluationData fragmentEvaluation = new EvaluationData();
        flowController.onFragmentSwitch(this, fragmentEvaluation);
    }

    @Override
    public void onTaskProgress(int progress) {
        // Any progress event has the same effect as onTaskEnd: a success toast and a switch to
        // EvaluationData.
        dismissLoading();
        ToastUtils.showToast(appContext, R.string.credit_card_email_login_success, 0);
        EvaluationData fragmentEvaluation = new EvaluationData();
        flowController.onFragmentSwitch(this, fragmentEvaluation);
    }

    @Override
    public void onTaskResult(int progress, String successMessage, String errorMessage) {
        // Picks a dialog by step code. Codes 4 and 5 open an image verification dialog built with
        // successMessage, and 4 also hides the tips view. Code 6 opens the single-password dialog,
        // and 13 opens it showing errorMessage. Any other code only hides the loading. This
        // fragment is passed as the callback because it implements TextCallback and
        // NavigationListener.
        dismissLoading();
        switch (progress) {
            case 4: {
                Dialog dialog = ImageVerifyDialog.create(activity, this, successMessage,
                        "",
                        false, "信用评估/验证码");
                dialog.findViewById(R.id.tv_tips).setVisibility(View.INVISIBLE);
                dialog.show();
                return;
            }
            case 5: {
                Dialog dialog = ImageVerifyDialog.create(activity, this, successMessage,
                        "",
                        false,
                        "信用评估/验证码");
                dialog.show();
                return;
            }
            case 6: {
                SinglePasswordDialog dialog = SinglePasswordDialog.create(activity, this);
                dialog.show();
                return;
            }
            case 13: {
                SinglePasswordDialog dialog = SinglePasswordDialog.create(activity, this);
                dialog.showWithError(errorMessage);

                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onTaskFailed(int progress, String failedMessage) {
        // Ends the same way as onTaskEnd, by switching to EvaluationData.
        dismissLoading();
        ToastUtils.showToast(appContext, R.string.credit_card_email_login_success, 0);
        EvaluationData fragmentEvaluation = new EvaluationData();
        flowController.onFragmentSwitch(this, fragmentEvaluation);
    }

    private void bindEmailSuggestions() {
        String userEmailNeedBefore = emailInput.getText().toString().trim();

        // EmailTextWatcher receives the adapter, and DropdownItemClickListener handles a picked
        // entry.
        SuggestionAdapter adapter = new SuggestionAdapter(baseContext);
        emailInput.setAdapter(adapter);
        emailInput.setDropDownVerticalOffset(0);
        emailInput.addTextChangedListener(new EmailTextWatcher(this, adapter));

        // 设置字符串达到3个字符时提示列表
        emailInput.setThreshold(3);
        emailInput.setOnItemClickListener(new DropdownItemClickListener(this));
    }

    /**
     * 请求被取消的回调接口
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    @Override
    public void onTaskCancelled(int errorCode, String errorMessage) {
        dismissLoading();
        // 统一处理
        switch (errorCode) {
            // Code -100000 shows the network-retry text and 3001 the busy text. Code -999999 and
            // any other code fall through to the generic system-error text.
            case -100000:
                ToastUtils.showToast(activity, R.string.networt_error_retry, ToastUtils.LENGTH_SHORT);
                break;
            case 3001:
                ToastUtils.showToast(activity, R.string.system_busy, ToastUtils.LENGTH_SHORT);
                break;
            case -999999:
            default:
                ToastUtils.showToast(activity, R.string.system_error_retry, ToastUtils.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onTextResult(String text) {
        // The dialog's text is sent as the template code for a new email code request.
        sendCode(text);
    }

    @Override
    public void onNavigate(String text) {
        // The text received here is sent as the verification code to check.
        verifyCode(text);
    }

    @Override
    public void onBack() {
    }

    private void registerSupportCityReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.solvovia.anyloan.supportCity");
        // Drops the earlier receiver so that repeated view creation never leaves two receivers
        // registered.
        if (supportCityReceiver != null) {
            baseContext.unregisterReceiver(supportCityReceiver);
        }
        supportCityReceiver = new SupportCityReceiver();
        // The overload that takes RECEIVER_NOT_EXPORTED needs API 33. With that flag the receiver
        // only gets broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            baseContext.registerReceiver(supportCityReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            baseContext.registerReceiver(supportCityReceiver, myIntentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the last receiver. Without this it would stay registered on baseContext
        // after the fragment is gone.
        if (supportCityReceiver != null) {
            baseContext.unregisterReceiver(supportCityReceiver);
        }
    }
}
