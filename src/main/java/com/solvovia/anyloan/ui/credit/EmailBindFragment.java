/*
 * Shows the contract email form: it loads any existing email, offers domain suggestions while the
 * user types, checks the address, and leads on to the next page. onActivityCreated either switches
 * page at once when the stored flow status is 92 or calls loadEmailInfo. loadEmailInfo runs
 * EmailDataHolder on a worker thread, and EmailHandler applies results on the UI thread. A valid
 * address goes to the host activity's onFragmentOpen, while checkEmailStatus runs SubmitEmailTask.
 * EmailHandler then routes the submit result by flag to a success dialog, a duplicate warning or a
 * page switch. Each background request is guarded by a boolean flag paired with a lock object.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.EmailData;
import com.solvovia.anyloan.entity.SubmitEmail;
import com.solvovia.anyloan.entity.UserFlowStatus;
import com.solvovia.anyloan.callback.FragmentOpenListener;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.callback.SelectionListener;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.adapter.SuggestionAdapter;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.FilledInputWatcher;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;
import com.solvovia.anyloan.util.UrlUtil;

/**
 * 合同邮箱提交页面
 */
public class EmailBindFragment extends BaseRepaymentFragment implements OnClickListener{
	/**
	 * Package-visible because EmailInputCallback toggles its enabled state from the input
	 * watcher's result.
	 */
	Button submitButton;
	AutoCompleteTextView emailInput;
	/**
	 * Account read from PrefsStore.getEmailAccount in onActivityCreated; EmailDataHolder reads it
	 * on its worker thread, and onClick forwards it with the email.
	 */
	String userId;
	private UserFlowStatus flowStatus;
	private int statusCode;

	private FragmentManager fragmentManager;

	/**
	 * Message codes handled by EmailHandler, which also handles 1 (show loaded email data) and 2
	 * (toast the message text).
	 */
	protected static final int MSG_SUBMIT_SUCCESS = 3;
	protected static final int MSG_SUBMIT_FAILED = 4;

	private SelectionListener emailHost;
	/**
	 * Read by EmailHandler on MSG_SUBMIT_SUCCESS; it must be set before that message arrives, or
	 * getFlag throws NullPointerException.
	 */
	SubmitEmail submitResult;
	/**
	 * Copy of the email last shown from loaded data, set by EmailHandler on message 1.
	 */
	String savedEmail;
    FragmentSwitchListener hostActivity = null;
    EmailData emailData = null;

    String[] emailSuffixes = {"@163.com", "@126.com", "@qq.com",
            "@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com" };
    FragmentOpenListener emailSubmitter = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fast_loan_submit_email, container, false);
        emailInput = (AutoCompleteTextView) root.findViewById(R.id.et_email);
        submitButton = (Button) root.findViewById(R.id.confirm_submit);
        // The host activity must implement SelectionListener, or this cast throws
        // ClassCastException; it is given the section name right away.
        emailHost = (SelectionListener) getActivity();
        emailHost.onItemSelected("邮箱信息");
        submitButton.setOnClickListener(this);
        // EmailInputCallback turns the watcher's validity result into submitButton's enabled
        // state, so the button follows the email field.
        FilledInputWatcher filledWatcher = new FilledInputWatcher(new EmailInputCallback(this));
        filledWatcher.watch(emailInput);
        filledWatcher.checkAllFilled();
        // 联想邮箱
        setupEmailSuggest();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = PrefsStore.getEmailAccount(appContext);
        hostActivity = (FragmentSwitchListener) getActivity();
        // The same activity serves as both page switcher and submit handler, so it must implement
        // both interfaces.
        emailSubmitter = (FragmentOpenListener) getActivity();

        // 流程状态为 92 时直接切换页面，否则加载邮箱信息
        if (PrefsStore.getFlowStatus(appContext) ==92){
        requestWithdraw();
        }else{
        loadEmailInfo();
        }
    }

    /**
     * Guards loadEmailInfo against overlapping loads; set on the UI thread and cleared by
     * EmailDataHolder in a finally block, so a failed request still allows a later load.
     */
    boolean emailLoading = false;
    final Object emailLock = new Object();

    private void loadEmailInfo() {
        // A second call while a load is running is ignored silently, without a toast.
        if (!emailLoading) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (emailLock) {
                    emailLoading = true;
                }
                // The loading indicator is dismissed by EmailHandler when any message arrives.
                showLoading(true);
                new Thread(new EmailDataHolder(this)).start();
            } else {
                ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * Starts the email submission on a worker thread; the confirm dialog's right button calls it,
     * and it is visible to other classes in the package.
     */
    final void checkEmailStatus() {
        // This class never resets submitting; while it stays true, further calls return without
        // effect.
        if (!submitting) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (submitLock) {
                    submitting = true;
                }
                showLoading(true);
                new Thread(new SubmitEmailTask(this)).start();
            } else {
                ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    boolean submitting = false;
    final Object submitLock = new Object();
    /**
     * Trimmed text from the last submit tap, stored even when validation then fails.
     */
    String email = "";

    /**
     * 联想邮箱
     */
    private void setupEmailSuggest() {
        emailInput.getText().toString().trim();
        SuggestionAdapter emailSuffixesAdapter = new SuggestionAdapter(baseContext);
        emailInput.setAdapter(emailSuffixesAdapter);
        emailInput.setDropDownVerticalOffset(0);

        emailInput.addTextChangedListener(new EmailAutoCompleteWatcher(this,emailSuffixesAdapter));
        // The suggestion dropdown opens only after three characters are typed, the
        // AutoCompleteTextView threshold.
        emailInput.setThreshold(3);
        emailInput
                .setOnItemClickListener(new EmailItemClickListener(this) );
    }

    @Override
    protected void initHandler() {
        uiHandler = new EmailHandler();
    }

    /**
     * Runs on the main thread and drops messages once the fragment is detached, since
     * getActivity() is then null.
     */
    private class EmailHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) {
                // Every message hides the loading indicator first, whatever its code.
                dismissLoading();
                String errorMessage = null;
                Bundle data = msg.getData();
                if (data != null) {
                    errorMessage = data.getString("REQ_MSG");
                }
                // A missing REQ_MSG becomes an empty string, so the failure toasts can show no
                // text.
                if(errorMessage==null){
                    errorMessage="";
                }
                switch (msg.what) {
                    // Fills the field from emailData, which must be non-null by then; flag 1 locks
                    // the field so the loaded email cannot be edited, and any other flag leaves it
                    // editable.
                    case 1:
                        // 更新页面
                        if(emailData.getFlag()==1){
                            emailInput.setEnabled(false);
                        }else{
                            emailInput.setEnabled(true);
                        }
                        emailInput.setText(emailData.getEmail());
                        savedEmail=emailData.getEmail();

                        break;
                    case MSG_SUBMIT_SUCCESS:
                        // Flag 0 shows the success dialog, flag 3 warns that the email is a
                        // duplicate and stays on this page, and any other flag moves straight to
                        // the next page.
                        if(submitResult.getFlag()==0){
                            showSuccessDialog();
                        }else if(submitResult.getFlag()==3){
                            ToastUtils.showToast(appContext,"该邮箱在示例金融系统有重复，请换一个邮箱!",Toast.LENGTH_LONG);
                        }else{
                          requestWithdraw();
                        }
                        break;
                    case MSG_SUBMIT_FAILED:
                        // 申请失败，显示错误信息
                        ToastUtils.showToast(appContext, errorMessage,Toast.LENGTH_SHORT);
                        break;
                    case 2:
                        ToastUtils.showToast(appContext, errorMessage,Toast.LENGTH_SHORT);
                        break;

                }
            }
        }
    }

    @Override
    protected String getPageTitle() {
        // Sets the activity title to one text while returning a different one as the page title.
        getActivity().setTitle("邮箱信息");
        return "合同邮箱提交";
    }

    /**
     * Asks the user to confirm the email; only the right button goes on to checkEmailStatus, and
     * the left one just closes the dialog.
     */
    private void showEmailConfirmDialog(final String email) {
        final DialogManager dm = new DialogManager();
        dm.showConfirmDialog(getActivity());
        dm.getNoTitleText().setText("确认您的邮箱为"+email+"?");
        dm.getLeftButton().setText("取消");
        dm.getLeftButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dm.dismiss();
            }
        });

        dm.getRightButton().setText("确认");
        dm.getRightButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dm.dismiss();
                checkEmailStatus();


            }
        });
    }

    private void showSuccessDialog() {
        final DialogManager dm = new DialogManager();
        dm.showOneButtonDialog(getActivity());
        dm.noTitleText.setText("恭喜您，提现申请成功！请到“我的”页面查看审核进度吧~");
        dm.oneButton.setText("好的");
        // Not cancelable, so the dialog can be left only through its button, which switches to the
        // next page.
        dm.getDialog().setCancelable(false);
        dm.oneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dm.dismiss();
                hostActivity.onFragmentSwitch(EmailBindFragment.this, FragmentFactory.createFragment(appContext, false));
            }
        });

    }

    /**
     * Makes the same page switch as the success dialog's button, but without a dialog.
     */
    private void requestWithdraw(){
        hostActivity.onFragmentSwitch(EmailBindFragment.this, FragmentFactory.createFragment(appContext, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_submit:
                AnalyticsUtil.recordEvent(appContext, "合同邮箱信息-立即申请");
                 email = emailInput.getText().toString().trim();
                // Checks in order for an empty field, then the email format; only a valid address
                // is handed to the host's onFragmentOpen, together with userId and this fragment.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showInputErrorToast(getActivity(),"邮箱不能为空");
                }else if(!UrlUtil.isValidEmail(email)){
                    ToastUtils.showInputErrorToast(getActivity(),"请输入正确的邮箱");
                }else{
                    emailSubmitter.onFragmentOpen(email,userId,this);
                }
                break;
            default:
                break;
        }

    }



}
