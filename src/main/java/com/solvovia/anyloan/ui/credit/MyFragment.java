/*
 * Builds the My tab: a masked greeting, a card-type badge, and the estimated and usable amounts
 * taken from AppConfig. Unless a loan is already marked active, it loads the fast-loan application
 * status on a background thread. StatusLoader makes the request, and StatusCallback stores the
 * result in applyStatus and posts to StatusHandler. StatusHandler then calls applyLoanStatus to
 * update loanActive, AppConfig.isRefreshing and the quick-repay button. A broadcast receiver keeps
 * the badge current, and a retry listener refreshes the amounts or schedules the line service.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.FastLoanApplyStatus;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.ToastUtils;

public class MyFragment extends BaseRepaymentFragment {

    private View rootView;
    private TextView greetingText;
    private RelativeLayout topRightLayout;
    private TextView levelText;
    private TextView estimateAmountText;
    private TextView usableAmountText;
    private ImageView progressQueryIcon;
    private ImageView repaymentQueryIcon;
    private ImageView tradingQueryIcon;
    private Button quickRepayButton;
    /**
     * Holds the stored loan status from before the latest result, so applyLoanStatus can spot a
     * move into process 3; it is -1 until the first result arrives.
     */
    private int loanProcess = -1;
    private BroadcastReceiver creditReceiver;
    private View.OnClickListener clickListener = new MyClickListener(this);
    /**
     * Static, so it outlives this fragment: once it is true, new instances skip loadLoanStatus in
     * refreshUi until applyLoanStatus sets it false.
     */
    public static boolean loanActive = false;
    /**
     * Set to true under lock before a loader thread starts and cleared by StatusLoader; while it
     * is true, loadLoanStatus starts no second thread.
     */
    boolean loading = false;
    final Object lock = new Object();
    private Runnable loadRunnable = new StatusLoader(this);
    /**
     * The StatusHandler constructor implicitly calls Handler(), so this handler binds to the
     * looper of the thread that builds the fragment.
     */
    Handler handler = new StatusHandler(this);
    /**
     * Written by StatusCallback before it sends message 1, and read by applyLoanStatus.
     */
    FastLoanApplyStatus applyStatus;
    RetryListener myLineCallback = new MyLoginCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, parent, false);
        ((MainActivity) activity).setRightImage(false, R.drawable.ic_msg_selector);
        // registerReceiver first unregisters any earlier receiver, so building the view again
        // leaves only one registration.
        registerReceiver();
        bindViews();
        // Needs the fields that bindViews has just assigned.
        refreshUi();
        return rootView;
    }

    private void bindViews() {
        greetingText = (TextView) rootView.findViewById(R.id.tv_greetings);
        estimateAmountText = (TextView) rootView.findViewById(R.id.tv_estimate_amount);
        usableAmountText = (TextView) rootView.findViewById(R.id.tv_usable_amount);
        progressQueryIcon = (ImageView) rootView.findViewById(R.id.llyt_progress_query);
        repaymentQueryIcon = (ImageView) rootView.findViewById(R.id.llyt_repaymentplan_query);
        tradingQueryIcon = (ImageView) rootView.findViewById(R.id.llyt_tradingrecord_query);
        quickRepayButton = (Button) rootView.findViewById(R.id.btn_quickrepayment);
        topRightLayout = (RelativeLayout) rootView.findViewById(R.id.my_top_right);
        levelText = (TextView) rootView.findViewById(R.id.my_level);
        quickRepayButton.setOnClickListener(clickListener);
        progressQueryIcon.setOnClickListener(clickListener);
        repaymentQueryIcon.setOnClickListener(clickListener);
        tradingQueryIcon.setOnClickListener(clickListener);
    }

    private void refreshUi() {
        // Uses the shared flag left by the last applyLoanStatus, before this instance has a result
        // of its own.
        quickRepayButton.setEnabled(AppConfig.isRefreshing);

        String loginName = FormatUtils.maskAccount(AnyLoanApplication.getInstance().getLoginInfo().getLoginName());
        greetingText.setText(String.format("%s，你好！", loginName));

        String flag = PrefsStore.getCreditCardType(baseContext);
        // Only null hides the badge; an empty string still shows it, with empty text.
        if (flag == null) {
            topRightLayout.setVisibility(View.INVISIBLE);
        } else {
            topRightLayout.setVisibility(View.VISIBLE);
            levelText.setText(flag);
        }

        updateAmounts();

        // When loanActive is already true, no request is made and the button keeps the shared
        // enabled state set above.
        if (!loanActive) {
            loadLoanStatus();
        }
    }

    @Override
    protected void initHandler() {
    }

    protected String getPageTitle() {
        return "我的";
    }

    private void loadLoanStatus() {
        // If a load is in progress this returns quietly; with no network it shows a toast and
        // leaves loading false.
        if (!loading) {
            if (!isNetworkAvailable()) {
                showToast(getString(R.string.no_network));
            } else {
                synchronized (lock) {
                    loading = true;
                }
                // A new thread is started on each call, and results come back through
                // StatusCallback and StatusHandler, not through this method.
                Thread thread = new Thread(loadRunnable);
                thread.start();
            }
        }
    }

    final void applyLoanStatus() {
        // The old status is read before it is overwritten, so a change can be detected; for
        // example, stored 2 and new 3 starts the line service, while stored 3 and new 3 does not.
        loanProcess = AppPreferences.getInstance(baseContext).getLoanStatus();
        AppPreferences prefs = AppPreferences.getInstance(baseContext);
        prefs.setLoanStatus(applyStatus.getCurrentProcess());

        if (loanProcess != 3 && applyStatus.getCurrentProcess() == 3) {
            startLineService();
        }

        // Active means hasStatus is 1, current process is 3 and processStatus is not 2; for
        // example, 1, 3, 0 is active, while 1, 3, 2 and 0, 3, 0 are not.
        boolean active = applyStatus.getHasStatus() == 1
                && applyStatus.getCurrentProcess() == 3
                && applyStatus.getProcessStatus() != 2;

        if (active) {
            loanActive = true;
            AppConfig.isRefreshing = true;
        } else {
            loanActive = false;
            AppConfig.isRefreshing = false;
        }
        quickRepayButton.setEnabled(AppConfig.isRefreshing);
    }

    private void startLineService() {
        // Goes ahead when logged in or when a non-empty uid is stored; without a network it only
        // shows a toast.
        if (AnyLoanApplication.getInstance().isLoggedIn() || !PrefsStore.getUid(baseContext).equals("")) {
            if (NetworkUtil.isNetworkAvailable(baseContext)) {
                Intent intent = MyLineService.createIntent(appContext);
                activity.startService(intent);
            } else {
                ToastUtils.showToast(baseContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeRetryListener in onDestroy, and the key string must match exactly for
        // the removal to work.
        ListenerRegistry.registerRetryListener("Myfragment_myline", myLineCallback);
    }

    final void updateAmounts() {
        // The estimate shows limitValue only when forecastFlag is exactly 1, and formatted "0"
        // otherwise; the usable amount follows useFlag and useAmount in the same way.
        if (AppConfig.forecastFlag == 1) {
            estimateAmountText.setText(FormatUtils.formatNumber(AppConfig.limitValue, 0));
        } else {
            estimateAmountText.setText(FormatUtils.formatNumber("0", 0));
        }

        if (AppConfig.useFlag == 1) {
            usableAmountText.setText(FormatUtils.formatNumber(AppConfig.useAmount, 0));
        } else {
            usableAmountText.setText(FormatUtils.formatNumber("0", 0));
        }
    }

    // starts MyLineService through the alarm manager
    final void scheduleLineAlarm() {
        AlarmManager alarmManager = (AlarmManager) baseContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(baseContext, MyLineService.class);
        // FLAG_CANCEL_CURRENT cancels an earlier pending intent with request code 0 for this
        // service, so an alarm from a previous call cannot fire with the old intent;
        // FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getService(baseContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC does not wake the device, so the start can come later than 10 seconds (10000 ms
        // after now) if the device is asleep.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 10000L, pendingIntent);
    }

    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeRetryListener("Myfragment_myline");
        // The null check covers a fragment destroyed before onCreateView ever registered a
        // receiver.
        if (creditReceiver != null) {
            baseContext.unregisterReceiver(creditReceiver);
        }
    }

    private void registerReceiver() {
        if (creditReceiver != null) {
            baseContext.unregisterReceiver(creditReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solvovia.anyloan.KeyCreditCardType");
        // An inner class, so onReceive works on this fragment's current topRightLayout and
        // levelText fields.
        creditReceiver = new CreditTypeReceiver();
        // From API 33 a receiver of app broadcasts must say whether it is exported (as HomeFragment does).
        if (Build.VERSION.SDK_INT >= 33) {
            baseContext.registerReceiver(creditReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            baseContext.registerReceiver(creditReceiver, filter);
        }
    }

    class CreditTypeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // A missing "suppertcity" extra gives null and hides the badge, the same rule
            // refreshUi applies to the stored card type.
            String flag = intent.getStringExtra("suppertcity");
            if (flag == null) {
                topRightLayout.setVisibility(View.INVISIBLE);
            } else {
                topRightLayout.setVisibility(View.VISIBLE);
                levelText.setText(flag);
            }
        }
    }
}
