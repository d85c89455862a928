/*
 * Screen where the user enters a bank card: the card number, a bank from a list loaded over the
 * network, and a city and branch picked in separate activities. loadBankInfo runs BankInfoLoader
 * on a worker thread; its callback fills bankInfo and posts to ResultHandler, which fills the bank
 * spinner. City and branch come back through onActivityResult. Submit checks the fields, then
 * either hands them to the host activity (flow status 93) or runs SubmitTask on a thread, whose
 * callback posts the outcome to ResultHandler. The isLoadingBankInfo and isSubmitting flags, set
 * under their lock objects, make a second request return early while one is running.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentOpenListener;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.callback.SelectionListener;
import com.solvovia.anyloan.entity.GetBankCity;
import com.solvovia.anyloan.entity.GetBankInfo;
import com.solvovia.anyloan.entity.UserFlowStatus;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CitySelectAvtivity;
import com.solvovia.anyloan.ui.SubBankSelectAvtivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.FilledInputWatcher;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.ui.views.SpinnerButton;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.InputValidator;
import com.solvovia.anyloan.util.ToastUtils;

/** 银行卡信息填写界面 */
public class BankInfoFragment extends BaseRepaymentFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them to tell a
     * city pick from a branch pick.
     */
    public static final int REQUEST_CODE_CITY = 10;
    public static final int REQUEST_CODE_SUB_BANK = 20;

    /**
     * Must stay different from 1 and 2, which BankInfoCallback posts as literals for the bank-list
     * result.
     */
    protected static final int MSG_SUBMIT_SUCCESS = 3;
    protected static final int MSG_SUBMIT_FAILURE = 4;

    private UserFlowStatus userFlowStatus;
    private FragmentManager fragmentManager;

    private FragmentOpenListener submitListener;

    /**
     * Flow status read from PrefsStore in onCreateView; 93 changes the button label and makes
     * submit hand the data to the host activity instead of sending it from here.
     */
    private int flowType;
    private FieldTouchListener touchListener;
    FragmentSwitchListener flowListener;
    SelectionListener titleHost;

    private AutoCompleteTextView cardNumberInput;
    private SpinnerButton bankSpinner;
    private TextView addressView;
    private TextView subBankView;
    Button submitButton;

    /**
     * Null until BankInfoCallback stores the server's list; setupBankSpinner and
     * SpinnerItemSelectListener read it.
     */
    GetBankInfo bankInfo = null;
    private GetBankCity bankCity = null;

    /**
     * Values sent on submit: cityCode from the city picker, bankCode from the spinner, cardNumber
     * from the input with spaces removed. They are package-private so SubmitTask can read them.
     */
    String cityCode = null;
    String bankCode = null;
    String cardNumber = null;

    /**
     * Set before a loader thread starts and cleared by the callback and by the loader's finally
     * block; loadBankInfo returns early while it is true.
     */
    boolean isLoadingBankInfo = false;
    final Object bankInfoLock = new Object();

    /**
     * Same pattern for submission: set in submitBankInfo, cleared by SubmitCallback and
     * SubmitTask.
     */
    boolean isSubmitting = false;
    final Object submitLock = new Object();

    String address = "";
    /**
     * Stays null until a branch is picked and goes back to null when a different city is chosen.
     */
    String subBankName = null;

    /**
     * Account value read from PrefsStore in onActivityCreated and passed to the submit call as its
     * session token.
     */
    String sessionToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fast_loan_bank_info, container, false);

        cardNumberInput = (AutoCompleteTextView) view.findViewById(R.id.et_card_number);
        bankSpinner = (SpinnerButton) view.findViewById(R.id.spinner_bank_name);
        addressView = (TextView) view.findViewById(R.id.spinner_address);
        subBankView = (TextView) view.findViewById(R.id.spinner_sub_bank);
        submitButton = (Button) view.findViewById(R.id.bt_fast_qua_submit);

        // The host activity must implement SelectionListener and FragmentOpenListener here, and
        // FragmentSwitchListener in onActivityCreated; otherwise these casts throw
        // ClassCastException.
        titleHost = (SelectionListener) getActivity();
        titleHost.onItemSelected("银行卡信息");


        flowType = PrefsStore.getFlowStatus(getActivity());
        if (flowType == 93) {
            submitButton.setText("立即申请");
        } else {
            submitButton.setText("下一步");
        }
        //提交
        submitListener = (FragmentOpenListener) getActivity();

        FormatUtils.addBankCardFormatter(cardNumberInput);
        cardNumberInput.setOnFocusChangeListener(this);
        submitButton.setOnFocusChangeListener(this);
        submitButton.setOnClickListener(this);

        // Submit is enabled or disabled through ButtonEnableCallback from the watcher's result
        // over these four views; checkAllFilled runs the check once on their starting contents.
        FilledInputWatcher watcher = new FilledInputWatcher(new ButtonEnableCallback(
                this));
        watcher.watch(cardNumberInput);
        watcher.watch(addressView);
        watcher.watch(subBankView);
        watcher.watch(bankSpinner);
        watcher.checkAllFilled();

        // Attached to the branch view in onActivityCreated and to the address view only in
        // setupBankSpinner, after the bank list has arrived.
        touchListener = new FieldTouchListener();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sessionToken = PrefsStore.getEmailAccount(appContext);
        //切换fragment
        flowListener = (FragmentSwitchListener) getActivity();
        subBankView.setOnTouchListener(touchListener);
        // Starts the bank-list request as soon as the activity exists; the spinner is filled
        // later, when ResultHandler receives message 1.
        loadBankInfo();
    }

    /**
     * Runs on the UI thread from ResultHandler after the list arrives. It preselects index 0 and
     * stores that bank's code, so a branch can be picked without touching the spinner. The
     * selection listener is installed only for a non-empty list, but the address touch listener is
     * installed either way.
     */
    private void setupBankSpinner() {
        bankSpinner.setTitle("请选择银行");
        bankSpinner.setItems(getBankNames());

        bankSpinner.setSelectedIndex(0);
        if (bankInfo.getBankInfoList() != null && bankInfo.getBankInfoList().size() > 0) {
            bankCode = bankInfo.getBankInfoList().get(0).getBankCode();
            bankSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this));
        }

        addressView.setOnTouchListener(touchListener);
    }

    private String[] getCityNames() {
        String[] cityNames = null;
        if (bankCity != null && bankCity.getCityInfoList() != null && bankCity.getCityInfoList().size() > 0) {
            cityNames = new String[bankCity.getCityInfoList().size()];
            for (int i = 0; i < bankCity.getCityInfoList().size(); i++) {
                cityNames[i] = bankCity.getCityInfoList().get(i).getCityName();
            }
        }

        return cityNames;
    }

    /**
     * Names keep the list's order, so spinner index i matches list entry i, which
     * SpinnerItemSelectListener relies on. Returns null rather than an empty array when the list
     * is missing or empty.
     */
    private String[] getBankNames() {
        String[] bankNames = null;
        if (bankInfo != null && bankInfo.getBankInfoList() != null && bankInfo.getBankInfoList().size() > 0) {
            bankNames = new String[bankInfo.getBankInfoList().size()];
            for (int i = 0; i < bankInfo.getBankInfoList().size(); i++) {
                bankNames[i] = bankInfo.getBankInfoList().get(i).getBankName();
            }
        }

        return bankNames;
    }

    /**
     * Returns early while a load is running, or with no network after a toast. Otherwise it marks
     * loading, shows the loading indicator and starts BankInfoLoader on a new thread.
     */
    private void loadBankInfo() {
        if (isLoadingBankInfo) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            return;
        }

        synchronized (bankInfoLock) {
            isLoadingBankInfo = true;
        }

        showLoading(true);

        new Thread(new BankInfoLoader(this)).start();
    }

    /**
     * Same guard and thread start as loadBankInfo, but for SubmitTask; it is package-private
     * because ConfirmClickListener also calls it.
     */
    final void submitBankInfo() {
        if (isSubmitting) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            return;
        }

        synchronized (submitLock) {
            isSubmitting = true;
        }

        showLoading(true);

        new Thread(new SubmitTask(this)).start();
    }

    @Override
    protected void initHandler() {
        // The callbacks post to uiHandler, so it has to be a ResultHandler for codes 1 to 4 to be
        // acted on.
        uiHandler = new ResultHandler();
    }

    @Override
    protected String getPageTitle() {
        return "提现/银行卡信息";
    }

    /**
     * Acts on ACTION_UP only and returns false, so the touched view still handles the event. The
     * branch picker opens only when a bank code is set and the city code is set and not "0";
     * otherwise a toast names the first missing field and focus moves to its view.
     */
    private class FieldTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.spinner_address:
                        AnalyticsUtil.recordEvent(appContext, "银行卡信息-地址");
                        Intent intent = new Intent(activity, CitySelectAvtivity.class);
                        startActivityForResult(intent, REQUEST_CODE_CITY);
                        ActivityUtil.hideKeyboard(getActivity());
                        addressView.requestFocus();
                        break;
                    case R.id.spinner_sub_bank:
                        AnalyticsUtil.recordEvent(appContext, "银行卡信息-开户行");
                        if (TextUtils.isEmpty(bankCode)) {
                            ToastUtils.showToast(appContext, "请选择银行",
                                    ToastUtils.LENGTH_SHORT);
                            bankSpinner.requestFocus();
                        } else if (TextUtils.isEmpty(cityCode) || "0".equals(cityCode)) {
                            ToastUtils.showToast(appContext, "请选择地址",
                                    ToastUtils.LENGTH_SHORT);
                            addressView.requestFocus();
                        } else {
                            intent = SubBankSelectAvtivity.createIntent(activity, bankCode, cityCode);
                            startActivityForResult(intent, REQUEST_CODE_SUB_BANK);
                            ActivityUtil.hideKeyboard(getActivity());
                            subBankView.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
            }

            return false;
        }
    }

    /**
     * Runs callback results on the main thread and does nothing once the fragment has no activity.
     * Code 1 fills the spinner; 2 and MSG_SUBMIT_FAILURE show a retry error; MSG_SUBMIT_SUCCESS
     * switches to the fragment FragmentFactory creates.
     */
    private class ResultHandler extends Handler {

        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }

            dismissLoading();

            switch (msg.what) {
                case 1:
                    setupBankSpinner();
                    break;
                case 2:
                    ToastUtils.showToast(appContext, R.string.system_error_retry, 0);
                    break;
                case MSG_SUBMIT_SUCCESS:
                    ToastUtils.showToast(appContext, "提交成功", 0);
                    flowListener.onFragmentSwitch(BankInfoFragment.this, FragmentFactory.createFragment(appContext, false));
                    break;
                case MSG_SUBMIT_FAILURE:
                    ToastUtils.showToast(appContext, R.string.system_error_retry, 0);
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spinner_address:
                AnalyticsUtil.recordEvent(appContext, "银行卡信息-地址");
                startActivityForResult(new Intent(activity, CitySelectAvtivity.class), REQUEST_CODE_CITY);
                ActivityUtil.hideKeyboard(getActivity());
                break;
            case R.id.spinner_sub_bank:
                AnalyticsUtil.recordEvent(appContext, "银行卡信息-开户行");
                if (TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showToast(appContext, "请选择银行",
                            ToastUtils.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(cityCode) || "0".equals(cityCode)) {
                    ToastUtils.showToast(appContext, "请选择地址",
                            ToastUtils.LENGTH_SHORT);
                } else {
                    startActivityForResult(SubBankSelectAvtivity.createIntent(
                            activity, bankCode, cityCode), REQUEST_CODE_SUB_BANK);
                    ActivityUtil.hideKeyboard(getActivity());
                }

                break;
            case R.id.bt_fast_qua_submit:
                AnalyticsUtil.recordEvent(appContext, "银行卡信息-下一步");
                // A non-empty message from the validator is shown by showError and stops the
                // submit before any other field is checked.
                String error = InputValidator.validateBankCardNumber(cardNumberInput.getText().toString());

                if (showError(error)) {

                } else {

                    // Surrounding whitespace and inner spaces are removed, e.g. " 6222 0200 "
                    // becomes "62220200".
                    cardNumber = cardNumberInput.getText().toString().trim();

                    if (!TextUtils.isEmpty(cardNumber)) {
                        cardNumber = cardNumber.replace(" ", "");
                    }

                    // Checks run in the order bank, city, branch, and only the first missing one
                    // is reported. A cityCode of "0" counts as missing because it is the value
                    // stored when the city result has no city_code extra.
                    if (TextUtils.isEmpty(bankCode)) {
                        ToastUtils.showToast(appContext, "请选择银行",
                                ToastUtils.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(cityCode) || "0".equals(cityCode)) {
                        ToastUtils.showToast(appContext, "请选择地址",
                                ToastUtils.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(subBankName)) {
                        ToastUtils.showToast(appContext, "开户行不能为空",
                                ToastUtils.LENGTH_SHORT);
                    } else if (flowType == 93) {
                        submitListener.onFragmentOpenWithArgs(cityCode, bankCode, subBankName, cardNumber, this);
                    } else {
                        submitBankInfo();
                    }
                }
                break;
        }
    }

    /**
     * Cancel only closes the dialog; confirm closes it and calls submitBankInfo.
     */
    public void showConfirmDialog() {
        final DialogManager dialog = new DialogManager();
        dialog.showConfirmDialog(activity);
        dialog.getNoTitleText().setText("确认提交银行卡信息吗？");

        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new CancelClickListener(this, dialog));

        dialog.getRightButton().setText("确认");
        dialog.getRightButton().setOnClickListener(new ConfirmClickListener(this, dialog));
    }

    /**
     * Returns true after a toast when errorInfo is non-empty; null or "" returns false and shows
     * nothing.
     */
    public boolean showError(String errorInfo) {
        if (!TextUtils.isEmpty(errorInfo)) {
            ToastUtils.showToast(getActivity(), errorInfo, ToastUtils.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without a data Intent are ignored; resultCode is not checked, so any result that
        // carries data is applied.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CITY:
                address = data.getStringExtra("address");
                // A missing city_code extra gives 0, stored as "0". Comparing the strings keeps
                // the branch when the same city is picked again: picking city 101 twice leaves
                // subBankName set, while switching from 101 to 102 clears it.
                String newCityCode = String.valueOf(data.getIntExtra("city_code", 0));
                if (!newCityCode.equals(cityCode)) {
                    // a branch belongs to one city, so a new city needs a new branch
                    subBankName = null;
                    subBankView.setText("");
                }
                cityCode = newCityCode;
                addressView.setText(address);
                break;
            case REQUEST_CODE_SUB_BANK:
                subBankName = data.getStringExtra("bank_name");
                subBankView.setText(subBankName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // the submit button shares this listener but is not an input box
        if (!(v instanceof EditText)) {
            return;
        }
        EditText inputBox = (EditText) v;
        // The cursor moves to the end on focus and back to the start on blur.
        if (hasFocus) {
            inputBox.setSelection(inputBox.getText().length());
        } else {
            inputBox.setSelection(0);
            // An open popup skips validation on blur; otherwise the card number's validator
            // message is shown below the field.
            if (PopupHelper.isPopupShowing()) {
                return;
            }

            switch (v.getId()) {
                case R.id.et_card_number:
                    String errorInfo = InputValidator.validateBankCardNumber(cardNumberInput.getText().toString());
                    PopupHelper.showTipBelow(getActivity(), v, errorInfo, hasFocus);
                    break;
            }
        }
    }

}
