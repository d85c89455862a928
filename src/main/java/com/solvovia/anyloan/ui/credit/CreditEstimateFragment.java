/*
 * Shows a loading layout while the email credit limit is fetched on a worker thread, then moves to
 * another fragment based on the result. onActivityCreated reads the stored token, the user id and
 * the switch listener, then starts EmailLimitRequestTask. That task's callback stores emailLimit
 * and posts message 1 on success, or message 2 with a status and text on failure, to
 * EstimateHandler on the main looper. The requesting flag, guarded by lock, stops a second request
 * from starting while one is marked as running. showBecomeUserDialog offers either a login
 * redirect or a dismiss through the two click listeners.
 */
package com.solvovia.anyloan.ui.credit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.entity.EmailLimit;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

/**
 * @Description: 额度预估显示界面
 *
 */
public class CreditEstimateFragment extends BaseRepaymentFragment {
    /**
     * The stored uid, sent to the limit service as the token; the worker thread reads it, so it
     * must be set before the request starts.
     */
    String token;
    String userId;
    CreditEvaluationActivity evaluationActivity;
    /**
     * This is the hosting activity, so that activity must implement FragmentSwitchListener or the
     * cast in onActivityCreated throws ClassCastException. The handler uses it for every page
     * change.
     */
    FragmentSwitchListener listener = null;
    /**
     * This guards requesting, which this fragment sets and which the request task and its callback
     * clear from other threads.
     */
    final Object lock = new Object();
    boolean requesting = false;
    EmailLimit emailLimit;
    private View loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View loadingView = inflater.inflate(R.layout.fast_loan_forcast_loading, container, false);
        initLoadingView(loadingView);
        // The loading layout is shown from the start, and the handler dismisses the loading state
        // whenever a reply arrives.
        loadingLayout.setVisibility(View.VISIBLE);

        return loadingView;
    }

    private void initLoadingView(View loadingView) {
        loadingLayout = loadingView.findViewById(R.id.layout_loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.token = PrefsStore.getUid(getActivity());
        this.userId = PrefsStore.getEmailAccount(getActivity());
        // The listener must be assigned before requestEmailLimit runs, because the handler needs
        // it as soon as a reply comes back.
        listener = (FragmentSwitchListener) getActivity();
        requestEmailLimit();
        evaluationActivity = (CreditEvaluationActivity) getActivity();
    }

    protected void showBecomeUserDialog() {
        final DialogManager dialogMgr = new DialogManager();
        dialogMgr.show(activity);
        dialogMgr.noTitleText.setText("提现需要成为我们的用户哦！");
        dialogMgr.getRightButton().setText("好的");
        dialogMgr.getRightButton().setOnClickListener(new LoginRedirectClickListener(this, dialogMgr));
        dialogMgr.getLeftButton().setText("返回");
        dialogMgr.getLeftButton().setOnClickListener(new DismissClickListener(this, dialogMgr));
    }

    /**
     * 请求邮箱额度数据
     */
    private void requestEmailLimit() {
        // A call is skipped while a request is flagged as running. With no network only a toast
        // appears, and the handler never gets a message.
        if (!requesting) {
            if(NetworkUtil.isNetworkAvailable(appContext)) {
                synchronized (lock) {
                    requesting = true;
                }
                Thread task = new Thread(new EmailLimitRequestTask(this));
                task.start();
            }else{
                ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void initHandler() {
        // The handler is bound to the main looper, so handleMessage runs on the UI thread even
        // though messages are sent from the worker thread.
        uiHandler = new EstimateHandler(getActivity().getMainLooper());
    }

    @Override
    protected String getPageTitle() {
        return "额度预估显示";
    }

    private class EstimateHandler extends Handler {

        private EstimateHandler(Looper looper) {
            super(looper);
        }

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {

            // Replies that arrive after the fragment has been detached from its activity are
            // dropped.
            if(getActivity() != null) {
                dismissLoading();
                switch (msg.what) {
                    case 1: {// 正常
                        // Only status 0 moves on to the forecast page; any other status breaks out
                        // with no page change.
                        if (emailLimit.getStatus() == 0) {
                            CreditForecastFragment creditEvaluationFragment = CreditForecastFragment.getInstance();
                            listener.onFragmentSwitch(CreditEstimateFragment.this, creditEvaluationFragment);
                            return;
                        }
                        break;
                    }
                    case 2: {

                        Bundle bundle = msg.getData();
                        // status
                        int status = bundle.getInt("REQ_STATUS");
                        // 错误信息
                        String errMessage = bundle.getString("REQ_MSG");
                        // The error status picks the next page: 4001 opens a reject page with code
                        // 3, 2007 a page from FragmentFactory, 1007 reject code 6, and any other
                        // status reject code 7.
                        if(status == 4001){
                            RejectLoanFragment fragment = RejectLoanFragment.newInstance(3);
                            listener.onFragmentSwitch(
                                    CreditEstimateFragment.this, fragment);
                            return;
                        }else if(status == 2007){
                            listener.onFragmentSwitch(CreditEstimateFragment.this,
                                    FragmentFactory.createFragment(appContext, true));
                            return;
                        }else if(status == 1007) {
                            RejectLoanFragment fragment = RejectLoanFragment.newInstance(6);
                            listener.onFragmentSwitch(CreditEstimateFragment.this, fragment);
                            return;
                        }else{
                            RejectLoanFragment fragment = RejectLoanFragment.newInstance(7);
                            listener.onFragmentSwitch(
                                    CreditEstimateFragment.this, fragment);
                            return;
                        }
                    }
                }
            }
        }

    }
}
