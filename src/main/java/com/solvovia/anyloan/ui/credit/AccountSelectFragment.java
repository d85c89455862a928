/*
 * Lets the user pick one of a list of accounts during credit evaluation and moves the host
 * activity to another fragment based on the result. The list comes from saved instance state, from
 * EvaluationData.accountSelection when launchFlag is 0, or from a background request started in
 * onAttach when launchFlag is 1. Background results come back as numbered messages to
 * ResultHandler on the UI thread. populateAccounts adds one AccountSelectItemView per account, or
 * switches to RejectLoanFragment when the list is empty. fetchAccounts and submitAccount share the
 * loading flag, so a second request is ignored while one is marked as running.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.entity.EmailAccountSelect;
import com.solvovia.anyloan.entity.UserFlowStatus;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.views.AccountSelectItemView;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

import java.util.ArrayList;

public class AccountSelectFragment extends BaseRepaymentFragment {
    /**
     * Filled in onAttach from PrefsStore.getUid.
     */
    String emailDomain = null;
    /**
     * Assigned only in onActivityCreated; populateAccounts and ResultHandler call it, so they rely
     * on that having run.
     */
    FragmentSwitchListener host = null;

    /**
     * Read without the lock and written inside loadingLock; set to true just before a request
     * thread starts.
     */
    boolean loading = false;
    final Object loadingLock = new Object();

    protected static final int ROW_TYPE_HEADER = 3;
    protected static final int ROW_TYPE_ITEM = 4;
    private int statusCode;

    //邮箱选择结果
    EmailAccountSelect accountSelect = null;

    //用户流程状态
    UserFlowStatus flowStatus;

    //账户列表容器
    LinearLayout accountContainer;

    public AccountSelectFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_select_fragment, container, false);
        accountContainer = (LinearLayout) root.findViewById(R.id.account_container);

        return root;
    }

    /**
     * Clears the container first so that repeated calls do not duplicate rows. A null selection
     * does nothing, and a null or empty account list switches to RejectLoanFragment(0) instead.
     */
    private void populateAccounts() {
        accountContainer.removeAllViews();

        if (accountSelect != null) {
            if (accountSelect.getAccount() == null || accountSelect.getAccount().size() <= 0) {
                RejectLoanFragment nextFragment = RejectLoanFragment.newInstance(0);
                host.onFragmentSwitch(this, nextFragment);
                return;
            }

            ArrayList<String> accountList = accountSelect.getAccount();
            if (accountList.size() > 0) {
                for (int i = 0; i < accountList.size(); i++) {
                    // The third argument is false only for the first account, so three accounts
                    // pass false, true, true.
                    AccountSelectItemView item = new AccountSelectItemView(baseContext, accountList.get(i), 0 != i);

                    accountContainer.addView(item);
                    item.setOnClickListener(new NameSelectListener(this, item));
                }
            }
        }
    }

    /**
     * Shows a two-button dialog with the domain as its message. Confirming hands the account to
     * ConfirmNameClickListener, and cancelling goes to CreditNameBackListener.
     */
    protected void showAccountConfirm(AccountSelectItemView source, final String account,
            String domain) {
        final DialogManager popup = new DialogManager();
        popup.showConfirmDialog(activity);

        popup.noTitleText.setText(domain);
        popup.getRightButton().setText("确认");
        popup.getRightButton().setOnClickListener(new ConfirmNameClickListener(this, popup, account));

        popup.getLeftButton().setText("取消");
        popup.getLeftButton().setOnClickListener(new CreditNameBackListener(this, popup));
    }

    /**
     * Shows a one-button dialog with the given message; its "好的" button is handled by
     * PopupClickListener.
     */
    void showNotSAccountDialog(String message) {
        final DialogManager popup = new DialogManager();
        popup.showOneButtonDialog(activity);

        popup.noTitleText.setText(message);
        popup.oneButton.setText("好的");
        popup.oneButton.setOnClickListener(new PopupClickListener(this, popup));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        emailDomain = PrefsStore.getUid(appContext);
        // With launchFlag 1 the list is requested over the network as soon as the fragment
        // attaches; with launchFlag 0 the data is taken in onActivityCreated instead.
        if (CreditEvaluationActivity.launchFlag == 1) {
            fetchAccounts();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement FragmentSwitchListener, or this cast throws
        // ClassCastException.
        host = (FragmentSwitchListener) getActivity();

        //尝试还原邮箱列表
        if (savedInstanceState != null) {
            accountSelect = (EmailAccountSelect) savedInstanceState.getSerializable("data");
        }

        // Data restored from the saved Bundle is shown at once. With launchFlag 1 and nothing
        // restored, the list waits for message 1 from the request thread.
        if (accountSelect != null) {
            populateAccounts();
        } else if (CreditEvaluationActivity.launchFlag == 0) {
            if (EvaluationData.accountSelection != null && EvaluationData.accountSelection.getAccount() != null
                    && EvaluationData.accountSelection.getAccount().size() > 0) {
                accountSelect = EvaluationData.accountSelection;
                populateAccounts();
            } else {
                RejectLoanFragment nextFragment = RejectLoanFragment.newInstance(0);
                host.onFragmentSwitch(this, nextFragment);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //保存当前的邮箱列表
        outState.putSerializable("data", accountSelect);
    }

    private void fetchAccounts() {
        // Skips the call while a request is marked as running; the network check that follows
        // returns without setting the flag.
        if (loading) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            return;
        }

        synchronized (loadingLock) {
            loading = true;
        }

        showLoading(true);
        // The request runs off the UI thread and reports back through uiHandler messages.
        new Thread(new EmailAccountRequestTask(this)).start();
    }

    /**
     * Uses the same guard and network check as fetchAccounts, then sends the chosen account and
     * domain through UserFlowRequestTask.
     */
    void submitAccount(String account, String domain) {
        if (loading) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            return;
        }

        synchronized (loadingLock) {
            loading = true;
        }

        showLoading(true);
        new Thread(new UserFlowRequestTask(this, account, domain)).start();
    }

    /**
     * Returns early if the fragment is detached, so no views are touched then. Otherwise it
     * dismisses the loading view before acting on the code: 1 rebuilds the list, 2 checks
     * REQ_STATUS, 3 moves to the fragment from FragmentFactory, and 4 shows a retry toast.
     */
    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }

            dismissLoading();

            switch (msg.what) {
            case 1:
                populateAccounts();
                break;

            case 2:
                int status = msg.getData().getInt("REQ_STATUS");
                // A status of 6000 means rejection and opens RejectLoanFragment(0); any other
                // status, such as 5000, only shows a retry toast.
                if (status == 6000) {
                    RejectLoanFragment nextFragment = RejectLoanFragment.newInstance(0);
                    host.onFragmentSwitch(AccountSelectFragment.this, nextFragment);
                } else {
                    ToastUtils.showToast(appContext, R.string.system_error_retry, 0);
                }
                break;

            case 4:
                ToastUtils.showToast(appContext, R.string.system_error_retry, 0);
                break;

            case 3:
                host.onFragmentSwitch(AccountSelectFragment.this, FragmentFactory.createFragment(appContext, false));
                break;

            default:
                break;
            }
        }
    }

    @Override
    protected void initHandler() {
        // Installs ResultHandler as the base class's uiHandler, which the request tasks post their
        // results to.
        uiHandler = new ResultHandler();
    }

    @Override
    protected String getPageTitle() {
        return "信用评估-账户选择";
    }
}
