/*
 * Bill-parsing progress screen shown after email login. Three chained CountDownTimers move the
 * percentage through 0–20, 20–70 and 70–100 in random steps, and each next timer starts only once
 * stage allows it. Task progress codes raise stage to 2. The email-account fetch started by
 * onTaskEnd raises it to 3, whether it succeeds or fails. When the third timer finishes, it picks
 * the next screen from the static accountSelection, and onTaskFailed cancels the timers and shows
 * the reject screen.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.TaskListener;
import com.solvovia.anyloan.entity.EmailAccountSelect;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.EmailLoginStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.util.ToastUtils;

import java.util.Random;

public class EvaluationData extends BaseRepaymentFragment implements TaskListener {
    /**
     * Created in onActivityCreated. The timers draw their random steps from it.
     */
    Random random;
    View topLayout;
    TextView progressText;
    TextView statusText;
    TextView descriptionText;
    ProgressBar progressBar;
    FragmentSwitchListener flowController = null;

    private final int maxProgress = 100;// 最大进度
    /**
     * Durations and tick intervals are in ms: 3 s at 0.5 s for the first timer, 12 s at 1 s for
     * the second and 5 s at 0.5 s for the third.
     */
    private final long firstDuration = 3 * 1000;
    private final long secondDuration = 12 * 1000;
    private final long thirdDuration = 5 * 1000;
    private final long secondInterval = 1 * 1000;
    private final long firstInterval = 500;

    /**
     * The timer classes write the literals 1 and 2 for these states, so the values must stay 0, 1
     * and 2.
     */
    private final int stateIdle = 0; // 计时器状态空闲
    private final int stateRunning = 1; // 计时器状态运行
    private final int stateDone = 2; // 计时器状态完成
    int firstState = stateIdle;
    int secondState = stateIdle;
    int thirdState = stateIdle;
    CountDownTimer firstTimer = null;
    CountDownTimer secondTimer = null;
    CountDownTimer thirdTimer = null;

    /**
     * Read from PrefsStore in onAttach. EmailAccountFetchTask passes it to getEmailAccounts.
     */
    String asuId;
    private String appEmailKey;

    int firstProgress = 0;
    int secondProgress = 0;
    int thirdProgress = 0;

    /**
     * Static so that EmailAccountFetchCallback can set it and ThirdProgressTimer can read it.
     * onActivityCreated clears it, so a value from an earlier screen is not reused.
     */
    public static EmailAccountSelect accountSelection = null;

    /**
     * Stage 1 at start, 2 after certain task progress codes, 3 once the account fetch answers.
     * FirstProgressTimer needs stage above 1 to start the second timer, and SecondProgressTimer
     * needs stage above 2 to start the third.
     */
    int stage = 1;

    private class BillParsingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages come from a worker thread and are dropped once the fragment is detached.
            if (getActivity() == null)
                return;

            switch (msg.what) {
                case 1:// 获取邮箱的账号信息成功
                    // 邮箱账户选择
                    stage = 3;
                    // Starts any timer that is already waiting on stage. If both earlier timers
                    // are done, the third starts. If the first is done and the second is idle, the
                    // second starts, and it will start the third itself at its end because stage
                    // is now 3.
                    if (firstState == stateDone && secondState == stateDone
                            && thirdState != stateRunning)
                        thirdTimer.start();
                    else if (firstState == stateDone && secondState == stateIdle)
                        secondTimer.start();

                    break;
                case 2:// 获取邮箱的账号信息失败
                    int errorCode = msg.getData().getInt("REQ_STATUS");

                    // Failure is handled like success for the timers. With accountSelection still
                    // null, the third timer's end leads to the reject screen.
                    stage = 3;
                    if (firstState == stateDone && secondState == stateDone
                            && thirdState != stateRunning)
                        thirdTimer.start();
                    else if (firstState == stateDone && secondState == stateIdle)
                        secondTimer.start();
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_parsing_fragment, container, false);
        topLayout = view.findViewById(R.id.layout_top);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        descriptionText = (TextView) view.findViewById(R.id.tv_description);
        progressBar = (ProgressBar) view.findViewById(R.id.img_circle);

        progressText.setText("0%");

        return view;
    }

    @Override
    protected void initHandler() {
        uiHandler = new BillParsingHandler();

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        // Reads the uid and email key that the login step saved, and passes them to the status
        // service.
        asuId = PrefsStore.getUid(getActivity());
        appEmailKey = PrefsStore.getEmailKey(getActivity());

        firstState = stateIdle;
        secondState = stateIdle;
        thirdState = stateIdle;

        // 添加服务
        Intent intent = EmailLoginStatusService.createIntent(getActivity(), asuId, appEmailKey);
        getActivity().startService(intent);
    }

    @Override
    protected String getPageTitle() {
        return "信用评估-账单解析";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        random = new Random();
        accountSelection = null;

        flowController = (FragmentSwitchListener) getActivity();
        // Uses EmailFragment's key, so the registry's task events now reach this fragment.
        // onDestroyView removes the same key.
        ListenerRegistry.registerTaskListener(EmailFragment.class.getName(), this);

        // The timers are built here and only the first starts now. The others start from the
        // handler, from onTaskProgress or from the previous timer's onFinish.
        firstTimer = new FirstProgressTimer(this, firstDuration, firstInterval);
        secondTimer = new SecondProgressTimer(this, secondDuration, secondInterval);
        thirdTimer = new ThirdProgressTimer(this, thirdDuration, firstInterval);
        firstTimer.start();
    }

    @Override
    public void onTaskBegin() {

    }

    /**
     * Maps a progress code to a stage and never lowers it. Example: code 300 with stage 1 gives
     * stage 2, but with stage 3 the check stage <= 2 fails and stage stays 3. The second group
     * sets 1 only when stage is already at most 1, so it leaves stage unchanged.
     */
    private void updateStage(int progress) {
        switch (progress) {
            case 15:
            case 300:
            case 301:
            case 400:
            case 401:
            case 901:
            case 902:
            case 9001:
            case 9002:
                if (stage <= 2)
                    stage = 2;
                break;
            case 200:
            case 201:
            case 202:
            case 500:
            case 501:
            case 900:
            case 5000:
            case 5001:
            case 9000:
                if (stage <= 1)
                    stage = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskProgress(int progress) {
        updateStage(progress);

        // Starts the second timer if the first finished while stage was still 1. If the first is
        // still running, its onFinish starts the second instead. The literals 2 and 0 stand for
        // stateDone and stateIdle.
        if (stage == 2 && firstState == 2 && secondState == 0) {
            secondTimer.start();
        }

    }

    @Override
    public void onTaskEnd() {
        // The end of the login task triggers the account fetch, and its answer moves stage to 3.
        fetchEmailAccounts();
    }

    @Override
    public void onTaskResult(int progress, String successMessage, String errorMessage) {

    }

    @Override
    public void onTaskFailed(int progress, String failedMessage) {
        // Running timers are cancelled so that no later onTick or onFinish changes the text or
        // switches screens after the reject switch.
        if (firstState == stateRunning) {
            firstTimer.cancel();
        }
        if (secondState == stateRunning) {
            secondTimer.cancel();
        }
        if (thirdState == stateRunning) {
            thirdTimer.cancel();
        }
        // 拒绝原因：解析账单失败
        RejectLoanFragment rejectFragment = RejectLoanFragment.newInstance(5);
        flowController.onFragmentSwitch(EvaluationData.this, rejectFragment);
    }

    @Override
    public void onTaskCancelled(int progress, String cancelledMessage) {
        // Code -100000 shows the not-connected text. Code -999999 and any other code show the
        // generic system-error text.
        switch (progress) {
            case -999999:
                ToastUtils.showToast(getActivity(), R.string.system_error_retry,
                        ToastUtils.LENGTH_SHORT);
                break;
            case -100000:
                ToastUtils.showToast(getActivity(), R.string.network_not_connected,
                        ToastUtils.LENGTH_SHORT);
                break;
            default:
                ToastUtils.showToast(getActivity(), R.string.system_error_retry,
                        ToastUtils.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onTaskError(int errorCode, String errorMessage) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerRegistry.removeTaskListener(EmailFragment.class.getName());
        // Cancels running timers so their callbacks no longer touch progressText or switch screens
        // after the view is gone.
        if (firstState == stateRunning) {
            firstTimer.cancel();
        }
        if (secondState == stateRunning) {
            secondTimer.cancel();
        }
        if (thirdState == stateRunning) {
            thirdTimer.cancel();
        }

    }

    private void fetchEmailAccounts() {
        // Without a network no fetch runs, so message 2 is sent at once and stage still reaches
        // 3.
        if (NetworkUtil.isNetworkAvailable(appContext)) {
            // EmailAccountFetchTask runs off the main thread and answers through uiHandler with
            // message 1 or 2.
            Thread thread = new Thread(new EmailAccountFetchTask(this));
            thread.start();
        } else {
            ToastUtils.showToast(appContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            uiHandler.sendEmptyMessage(2);
        }
    }
}
