/*
 * Collects a national ID card number for the account holder named on screen, checks it locally,
 * then runs a request task on a background thread and reacts to the result on the main thread. The
 * init overrides bind the views, install an input filter and a fill watcher, and prefill a locked
 * number for a logged-in user already in validation state 3. A submit click starts one of two
 * tasks. The requesting flag, written under requestLock, stops a second task from starting while
 * it is set. ResponseHandler then closes the screen, shows a dialog or shows a toast, and notifies
 * registered lifecycle listeners.
 */
package com.solvovia.anyloan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.LifecycleListener;
import com.solvovia.anyloan.entity.IDCardVerify;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.FilledInputWatcher;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.IdCardValidator;
import com.solvovia.anyloan.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public class FastCardAvtivity extends BasicActivity implements View.OnClickListener {

    private EditText cardNumberInput;
    private TextView nameText;
    Button submitButton;

    private String accountName;
    private String nameFormat;
    private boolean isUpdate;


    String cardNumber;

    /**
     * Must hold a result before a what=1 message is handled, because that case calls getRepeatFlag
     * on it.
     */
    IDCardVerify idCardVerify;

    /**
     * Both start methods do nothing while this is true, so further clicks start no new task until
     * it is cleared.
     */
    boolean requesting = false;
    final Object requestLock = new Object();

    /**
     * The extras are read back in initData; isUpdate later decides which task a submit starts.
     */
    public static void launch(Activity activity, String accountName, boolean isUpdate) {
        Intent intent = new Intent(activity, FastCardAvtivity.class);
        intent.putExtra("accountName", accountName);
        intent.putExtra("isUpdate", isUpdate);
        activity.startActivity(intent);

        ActivityUtil.onActivityStarted(activity);

    }

    @Override
    protected void initViews() {
        nameText = findViewById(R.id.tv_fast_card_name);
        cardNumberInput = findViewById(R.id.tv_fast_card);
        submitButton = findViewById(R.id.bt_fast_card_submit);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        // setFilters replaces any filters already on the field, so this ID card filter is the only
        // one in effect.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = FormatUtils.createIdCardFilter(this);
        cardNumberInput.setFilters(filters);

    }

    @Override
    protected void initData() {
        nameFormat = getString(R.string.format_idcard_name);
        // 增加输入框的监听
        FilledInputWatcher watcher = new FilledInputWatcher(new FastCardButtonCallback(this));
        watcher.watch(cardNumberInput);
        watcher.checkAllFilled();
        setTitleText("身份信息验证");
        accountName = getIntent().getStringExtra("accountName");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);

        LoginInfo loginInfo = AnyLoanApplication.getInstance().getLoginInfo();


        // The prefill needs all four conditions to hold. The field is then disabled and
        // unfocusable, so the stored number is the one submitted.
        if (AnyLoanApplication.getInstance().isLoggedIn() && loginInfo != null && loginInfo.getIdCardValidationState() == 3 && !TextUtils.isEmpty(loginInfo.getIdCard())) {
            cardNumberInput.setText(loginInfo.getIdCard());
            cardNumberInput.setEnabled(false);
            cardNumberInput.setFocusable(false);
        }
        // Puts the name from the launch extra into the format string loaded at the top of this
        // method.
        nameText.setText(String.format(nameFormat, accountName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fast_loan_card;
    }

    @Override
    protected String getPageName() {
        return "提现/身份信息验证";
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.bt_fast_card_submit:  //点击提现界面，提交按钮

                AnalyticsUtil.recordEvent(this, "身份证信息-下一步");
                cardNumber = cardNumberInput.getText().toString().trim();
                // validate returns an error text for a bad number, so any non-empty result stops
                // here before any network work.
                if (!TextUtils.isEmpty(IdCardValidator.validate(cardNumber))) {
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的身份证号码", Toast.LENGTH_SHORT);
                } else {
                    // Example: isUpdate false with flow status 62 goes to showRefreshContainer, as
                    // does any click with isUpdate true. isUpdate false with any other status goes
                    // to hideRefreshContainer.
                    if (!isUpdate && PrefsStore.getFlowStatus(getApplicationContext()) != 62) {
                        hideRefreshContainer();
                    } else {
                        showRefreshContainer();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 点击提交
     */
    private void showRefreshContainer() {
        if (!requesting) {

            // The network check comes before the flag is set, so after a no-network toast the flag
            // stays false and the user can click again.
            if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                ToastUtils.showToast(getApplicationContext(), R.string.no_network, ToastUtils.DEFAULT_DURATION);
                return;
            }
            synchronized (requestLock) {
                // The flag is set before loading is shown and the thread starts, so a click during
                // the request finds it set.
                requesting = true;
            }
            showLoading(true);
            new Thread(new FastCardVerifyTask(this)).start();
        }
    }

    /**
     * Uses the same guard and network check as showRefreshContainer, but starts FastCardRetryTask
     * instead.
     */
    private void hideRefreshContainer() {
        if (!requesting) {

            if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                ToastUtils.showToast(getApplicationContext(), R.string.no_network, ToastUtils.DEFAULT_DURATION);
                return;
            }
            synchronized (requestLock) {
                requesting = true;
            }

            showLoading(true);
            new Thread(new FastCardRetryTask(this)).start();

        }
    }

    /**
     * 通知所有已注册的监听器
     */
    public void notifyListeners(boolean resume) {
        Map<String, WeakReference<LifecycleListener>> listeners;
        // The loop holds the registry's monitor, so other code that locks it cannot change the map
        // mid-iteration. Listener callbacks also run under that lock.
        synchronized (ListenerRegistry.lifecycleListeners) {
            listeners = ListenerRegistry.lifecycleListeners;
            Set<String> keys = listeners.keySet();
            for (String key : keys) {
                WeakReference<LifecycleListener> wr = listeners.get(key);
                // Entries whose listener has been collected are skipped, not removed.
                if (wr == null || wr.get() == null)
                    continue;
                LifecycleListener listener = wr.get();
                if (listener != null) {
                    if (resume)
                        listener.onResume2();
                    else
                        listener.onPause2();
                }
            }
        }
    }



    /**
     * Created in initHandler. Because ResponseHandler is an inner class, it works directly on this
     * activity's views and state.
     */
    Handler handler3;

    @Override
    protected void initHandler() {
        handler3 = new ResponseHandler();
    }

    class ResponseHandler extends Handler {
        final FastCardAvtivity activity = FastCardAvtivity.this;

        private ResponseHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive once finishing has begun are dropped, so nothing is shown on a
            // closing screen.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            dismissLoading();
            String text = null;
            int status = 0;
            // Text and status come from the REQ_MSG and REQ_STATUS bundle keys. Without a bundle
            // the status stays 0, and a missing text falls back to the system error string.
            Bundle b = msg.getData();
            if (b != null) {
                text = msg.getData().getString("REQ_MSG");
                status = msg.getData().getInt("REQ_STATUS");
            }

            if (text == null) {
                text = getResources().getString(R.string.system_error_retry);
            }
            switch (msg.what) {
                case 1:
                    // A repeat flag of 0 resumes listeners, toasts success and closes the screen.
                    // Any other value pauses listeners and shows a one-button dialog saying the ID
                    // card is already bound.
                    if (idCardVerify.getRepeatFlag() == 0) {
                        notifyListeners(true);
                        ToastUtils.showToast(getApplicationContext(), "验证通过", Toast.LENGTH_SHORT);
                        finish();
                        break;
                    }
                    notifyListeners(false);
                    DialogManager dialog = new DialogManager();
                    dialog.showOneButtonDialog(FastCardAvtivity.this);
                    dialog.noTitleText.setText("您的身份证已绑定过，不能进行提现申请。");
                    dialog.oneButton.setText("知道了");
                    dialog.oneButton.setOnClickListener(new IdNameMismatchListener(this, dialog));
                    break;
                case 2:

                    // Status 5002 and any other failure both show the message text as a short
                    // toast.
                    if (5002 == status) {
                        ToastUtils.showToast(getApplicationContext(), text, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), text, Toast.LENGTH_SHORT);
                    }
                    break;

                default:
                    break;
            }
        }

    }

}
