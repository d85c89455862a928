/*
 * Drives the home screen: an announcement bar, a large amount, a status line, an assess or action
 * button and a withdraw button. Their content comes from static fields in the data AppConfig, the
 * login state and FragmentFactory's tab type. onCreate registers two callbacks and a city
 * broadcast receiver, and onDestroy removes them. Each onStart runs refreshData: refreshMoney
 * writes validUntil before refreshStatus reads it, and refreshStatus sets the state and action
 * fields that the withdraw and assess taps dispatch on. Background threads report back through the
 * handler field. Location requests are answered by CityReceiver, which opens the next screen or a
 * dialog.
 */
package com.solvovia.anyloan.ui.credit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.ActionListener;
import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.MessageInfo;
import com.solvovia.anyloan.entity.MyLimit;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.storage.Flags;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.NoticeActivity;
import com.solvovia.anyloan.ui.QuickRepaymentActivity;
import com.solvovia.anyloan.ui.RateCalculateActivity;
import com.solvovia.anyloan.ui.StatusActivity;
import com.solvovia.anyloan.ui.WithDrawActivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.LocationHelper;
import com.solvovia.anyloan.util.ToastUtils;

public class HomeFragment extends BaseRepaymentFragment implements OnClickListener
{
    private static final String TAG = HomeFragment.class.getName();

    /**
     * Set by onCreateView before bindViews runs; every widget lookup goes through it, so a lookup
     * before inflation would fail.
     */
    private View rootView;

    /**
     * Package-visible so MainHandler can write the announcement text into it from outside this
     * class.
     */
    TextView messageText;

    private TextView assessText;

    private TextView mainText;

    private TextView mainTextOne;

    private TextView moneyText;

    RelativeLayout messageLayout;

    /**
     * The last fetched announcement. MessageCallback writes it on the worker thread before posting
     * message 1, and the UI thread reads it. While it is null, refreshMessage may start a new
     * fetch.
     */
    MessageInfo messageInfo;

    private RelativeLayout mainTextRel;

    boolean refreshed;
    
    private ImageView loanMoneyImage;
    
    private ImageView rateImage;

    private LocationManager locationManager;

    private int counter;

    /**
     * True while an announcement fetch is in flight. loadMessage checks it on the UI thread, and
     * the worker and MessageCallback clear it while holding lock.
     */
    boolean loading = false;

    final Object lock = new Object();

    /**
     * State codes chosen by refreshStatus and dispatched on by onLoanClick. They are also stored
     * in lastAction for trackLoanState.
     */
    private static final int PROCESS_UNKNOWN = -1;

    private static final int PROCESS_NOT_LOGIN = 0;

    private static final int PROCESS_NO_CREDIT = 1;

    static final int PROCESS_DISPLAY_WITHDRAW = 2;

    private static final int PROCESS_PROCESSING_WITHDRAWAL = 3;

    private static final int PROCESS_CREDIT_TIMEOUT = 4;

    private static final int PROCESS_RECOMMEND = 5;

    private static final int PROCESS_REPAYMENT = 6;

    private static final int PROCESS_BANK_INFO_INVALID = 7;

    /**
     * Starts as PROCESS_UNKNOWN, which no onLoanClick case matches, so a withdraw tap does nothing
     * until refreshStatus has assigned a state.
     */
    private int state = PROCESS_UNKNOWN;

    /**
     * Only the credit-timeout branch of onLoanClick sets it to true. Other withdraw branches and
     * the city-not-open broadcast reset it to false.
     */
    boolean expired = false;

    /**
     * Action codes picked by refreshStatus and dispatched on by onFunctionClick when the assess
     * button is tapped.
     */
    private static final int ACTION_ASSESSMENT = 0;

    public static final int ACTION_REPAYMENT = 1;

    private static final int ACTION_LOGIN = 2;

    static final int ACTION_VERIFY = 3;

    private static final int ACTION_PROCESSING = 4;

    private static final int ACTION_AFFIRM = 5;

    /**
     * -1 matches no case, so the assess button does nothing until refreshStatus picks an action.
     */
    private int action = -1;

    /**
     * Expiry text copied from AppConfig.limitPeriod by refreshMoney. It only changes when
     * limitPeriod is non-null, so an older value can stay, and it stays empty if no period was
     * ever set.
     */
    private String validUntil = "";

    public static final int MODE_DEFAULT = 4;

    public static final int MODE_EXTRA = 5;

    public static final String MYLINE_TAG = "myline";

    public static boolean sFirstLaunch = false;

    private boolean toWithdraw = false;

    /**
     * The state of the last withdraw tap that got a response, starting at -1. trackLoanState turns
     * it into an analytics event.
     */
    private int lastAction = -1;

    private final int refreshPeriod = 5;
    
    private MyLimit limit;

    /**
     * Created in onCreate and unregistered in onDestroy with the same context.
     */
    private BroadcastReceiver cityReceiver;

    private OnClickListener msgCenterListener = new MsgCenterClickListener(this);

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Worker
     * threads post to it so that only that thread touches views.
     */
    Handler handler = new MainHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        System.out.println("test");
        // The following casts assume the host activity is MainActivity; any other host throws
        // ClassCastException.
        rootView = inflater.inflate(R.layout.homepagefragment, container, false);
        ((MainActivity) activity).setRightImage(true, R.drawable.ic_msg_selector);
        ((MainActivity) activity).setRightClickListener(msgCenterListener);
        updateMainTab();

        // only every fifth view creation triggers a request
        counter %= refreshPeriod;
        // Example: counter is 0 on the first creation, so a request starts and counter becomes 1.
        // Creations two to five see 1 to 4 and skip. The sixth creation wraps back to 0.
        // requestMessageOnce can still decline on its own.
        if (counter == 0)
        {
            requestMessageOnce();
        }
        counter++;
        refreshed = false;

        locationManager = (LocationManager) AnyLoanApplication.getInstance().getSystemService(
                Context.LOCATION_SERVICE);

        // Must come before bindListeners, which attaches listeners to the fields filled here.
        bindViews();
        bindListeners();

        return rootView;
    }

    private void bindViews()
    {
        messageText = (TextView) rootView.findViewById(R.id.homepage_te_message);
        messageLayout = (RelativeLayout) rootView.findViewById(R.id.homepage_re_message);
        assessText = (TextView) rootView.findViewById(R.id.main_text_assess);
        mainText = (TextView) rootView.findViewById(R.id.main_text);
        moneyText = (TextView) rootView.findViewById(R.id.main_text_money);
        loanMoneyImage  = (ImageView) rootView.findViewById(R.id.tv_loan_money);
        rateImage = (ImageView) rootView.findViewById(R.id.tv_loan_status_year_rate);
        mainTextRel = (RelativeLayout) rootView.findViewById(R.id.main_text_rel);
        mainTextOne = (TextView) rootView.findViewById(R.id.main_text_one);
    }

    /**
     * All five clickable views route to this fragment's onClick, which tells them apart by view
     * id.
     */
    private void bindListeners()
    {
        messageLayout.setOnClickListener(this);
        loanMoneyImage.setOnClickListener(this);
        rateImage.setOnClickListener(this);
        mainTextRel.setOnClickListener(this);
        assessText.setOnClickListener(this);
    }

    /**
     * Runs on every return to this screen, so the badge, message, amount and status are redrawn
     * from current values each time.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        updateMainTab();
        refreshData();
    }

    /**
     * Starts MyLineService only for a logged-in user or one whose stored uid is non-empty, and
     * only with a network. Without a network it shows a toast instead. The three refresh steps run
     * in every case and show whatever AppConfig already holds.
     */
    final void refreshData()
    {
        boolean isLoggedIn = AnyLoanApplication.getInstance().isLoggedIn();
        if (isLoggedIn || !PrefsStore.getUid(baseContext).equals(""))
        {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(baseContext);
            if (networkAvailable)
            {
                activity.startService(MyLineService.createIntent(appContext));
            }
            else
            {
                ToastUtils.showToast(baseContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
        refreshMessage();
        // Must run before refreshStatus, which builds its expiry text from the validUntil set
        // here. refreshStatus may also overwrite the amount when the user is logged out.
        refreshMoney();
        refreshStatus();
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {
        case R.id.homepage_re_message:
            intent.setClass(baseContext, NoticeActivity.class);
            intent.putExtra("webUrl", messageInfo.getMessageUrl());
            startActivity(intent);
            AnalyticsUtil.recordEvent(baseContext, "首页-公告栏");
            break;
        case R.id.main_text_rel:
            String info;
            boolean available = NetworkUtil.isNetworkAvailable(baseContext);
            if (available)
            {
                info = "钱相随隐退江湖，“贷嘛”强势来袭~";
                showDownloadDialog(info);
            }
            else
            {
                ToastUtils.showToast(baseContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
            break;
        case R.id.tv_loan_money:
            // Set before onLoanClick runs.
            toWithdraw = true;
            AnalyticsUtil.recordEvent(baseContext, "首页-我要提现");
            // The outcome depends on state as set by the last refreshStatus.
            onLoanClick();
            break;
        case R.id.main_text_assess:
            // The outcome depends on action as set by the last refreshStatus.
            onFunctionClick();
            break;
        case R.id.tv_loan_status_year_rate:
            AnalyticsUtil.recordEvent(baseContext, "首页-费率计算");
            getActivity().startActivity(
                    new Intent(getActivity(), RateCalculateActivity.class));
        }
    }

    /**
     * Builds a new DialogManager on each call. The confirm listener keeps that instance so it can
     * dismiss this dialog before opening the download page.
     */
    public void showDownloadDialog(String info)
    {
        DialogManager dialogManager = new DialogManager();
        dialogManager.show(getActivity());
        dialogManager.getMessageView().setText(info);
        dialogManager.getConfirmButton().setText("去贷嘛");
        dialogManager.getConfirmButton().setOnClickListener(new DownloadClickListener(this, dialogManager));
    }

    /**
     * Every message sent to this handler, whatever its what value, only refreshes the message-icon
     * badge.
     */
    @Override
    protected void initHandler()
    {
        uiHandler = new HomeHandler();

    }

    @Override
    protected String getPageTitle()
    {
        return "首页";
    }

    /**
     * Keeps at most one fetch running: loading is checked here and set before the thread starts.
     * Without a network, loading stays false and a toast is shown, so a later refresh can try
     * again.
     */
    private void loadMessage()
    {
        if (!loading)
        {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(baseContext);
            if (networkAvailable)
            {
                synchronized (lock)
                {
                    loading = true;
                }
                new Thread(new LoginRunnable(this)).start();
            }
            else
            {
                ToastUtils.showToast(baseContext, R.string.no_network, ToastUtils.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows the locating spinner and asks LocationHelper for a position. Mode 2 is passed from the
     * assess path and 1 from onResponseError. CityReceiver dismisses the spinner in its handled
     * branches.
     */
    void startLocation(int mode)
    {
        showLoadingWithMessage(true, "定位中...");
        requestLocation(mode);
    }

    /**
     * ACTION_VERIFY reuses onResponseError's non-zero branch, which starts locating in mode 1.
     * ACTION_AFFIRM only records its event and then runs on into default, which does nothing.
     */
    private void onFunctionClick()
    {
        switch (action)
        {
        case ACTION_ASSESSMENT:
            AnalyticsUtil.recordEvent(baseContext, "首页-信用评估");
            startLocation(2);
            break;

        case ACTION_REPAYMENT:
            AnalyticsUtil.recordEvent(baseContext, "首页-去还款");
            startActivity(new Intent(getActivity(), QuickRepaymentActivity.class));
            break;
        case ACTION_LOGIN:
            AnalyticsUtil.recordEvent(baseContext, "首页-去登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            break;
        case ACTION_VERIFY:
            AnalyticsUtil.recordEvent(baseContext, "首页-去验证");
            onResponseError(1, "");
            break;
        case ACTION_PROCESSING:
            AnalyticsUtil.recordEvent(baseContext, "首页-审核中");
            startActivity(new Intent(getActivity(), StatusActivity.class));
            break;
        case ACTION_AFFIRM:
            AnalyticsUtil.recordEvent(baseContext, "首页-去确认");

        default:
            break;
        }
    }

    /**
     * A cached announcement is shown at once. Otherwise the update package's AppConfig decides
     * whether to fetch one or hide the bar. That AppConfig is written fully qualified because the
     * imported AppConfig is a different class.
     */
    private void refreshMessage()
    {
        if (messageInfo != null)
        {
            messageText.setText(messageInfo.getShortMessage());
            messageLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            boolean should = com.solvovia.anyloan.update.AppConfig.getInstance().isAnnouncementShown();
            if (should)
            {
                loadMessage();
            }
            else
            {
                messageLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Flag 0 labels the amount as the user's limit. Any other flag labels it as the amount in use.
     */
    private void setMoneyLabel(int flag)
    {
        switch (flag)
        {
        case 0:
            mainTextOne.setText("我的额度（元）");
            break;
        default:
            mainTextOne.setText("使用金额（元）");
            break;
        }
    }
    
    /**
     * Chooses the big number. When useFlag is 1 it shows useAmount. Otherwise it shows limitValue
     * when forecastFlag is 1, and zero in all other cases. Example: useFlag 0, forecastFlag 1 and
     * limitValue "5000" show the formatted 5000 under the limit label.
     */
    final void refreshMoney()
    {
        if (AppConfig.useFlag == 1)
        {
            moneyText.setText(FormatUtils.formatNumber(AppConfig.useAmount, 0));
            setMoneyLabel(1);
            if (AppConfig.limitPeriod != null)
            {
                validUntil = AppConfig.limitPeriod;
            }
        }
        else
        {
            setMoneyLabel(0);
            if (AppConfig.forecastFlag == 1)
            {
                moneyText.setText(FormatUtils.formatNumber(AppConfig.limitValue, 0));
                if (AppConfig.limitPeriod != null)
                {
                    validUntil = AppConfig.limitPeriod;
                }
            }
            else
            {
                moneyText.setText(FormatUtils.formatNumber("0", 0));
            }
        }
    }

    /**
     * For a logged-in user, the tab type 1 to 9 sets the status text, the assess button label, the
     * withdraw state and the assess action. A tab type outside that range leaves state, action and
     * label unchanged but still clears the text, because str stays empty. Logged out, state
     * becomes PROCESS_NOT_LOGIN and the action depends on whether a limit exists.
     */
    final void refreshStatus()
    {
        String str = "";
        boolean logged = AnyLoanApplication.getInstance().isLoggedIn();
        if (logged)
        {
            int processState = FragmentFactory.getTabType(baseContext);
            AppLog.logInfo(TAG, "setProcessState:用户状态," + processState);
            switch (processState)
            {
            case 1:
                str = "您现在还没有额度，赶紧去评估吧";
                assessText.setText("信用评估");
                mainTextRel.setVisibility(View.VISIBLE);
                action = ACTION_ASSESSMENT;
                state = PROCESS_NO_CREDIT;
                break;

            case 2:
                str = "额度有效期至" + validUntil;
                mainTextRel.setVisibility(View.INVISIBLE);
                state = PROCESS_DISPLAY_WITHDRAW;
                break;

            case 3:
                str = "额度有效期至" + validUntil;
                mainTextRel.setVisibility(View.INVISIBLE);
                state = PROCESS_PROCESSING_WITHDRAWAL;
                break;

            case 4:
                str = "额度已过期，请重新评估吧";
                mainTextRel.setVisibility(View.VISIBLE);
                assessText.setText("信用评估");
                state = PROCESS_CREDIT_TIMEOUT;
                action = ACTION_ASSESSMENT;
                break;

            case 5:
                str = "您的额度处于封锁期，暂不能提现。\n封锁期至" + AppConfig.transportValid;
                mainTextRel.setVisibility(View.INVISIBLE);
                state = PROCESS_RECOMMEND;
                break;

            case 6:
                // This case never sets str, so the status line ends up empty.
                mainTextRel.setVisibility(View.VISIBLE);
                assessText.setText("去还款");
                state = PROCESS_REPAYMENT;
                action = ACTION_REPAYMENT;
                break;

            case 7:
                str = "您的银行卡信息验证失败，请重新填写。\n封锁期至" + AppConfig.transportValid;
                assessText.setText("去验证");
                state = PROCESS_DISPLAY_WITHDRAW;
                action = ACTION_VERIFY;
                break;

            case 8:
                assessText.setText("审核中");
                state = PROCESS_PROCESSING_WITHDRAWAL;
                action = ACTION_PROCESSING;
                break;

            case 9:
                str = "您有一笔提现待确认，过期失败。\n有效期至" + AppConfig.transportValid;
                assessText.setText("去确认");
                state = PROCESS_DISPLAY_WITHDRAW;
                action = ACTION_AFFIRM;
                break;

            default:
                break;
            }

        }
        else
        {
            // limitValue is parsed as a decimal string. "1500.00" gives a limit and the login
            // action, while "0" or a negative value gives the assess action. Text that is not a
            // number throws NumberFormatException.
            boolean hasLimit = Double.parseDouble(AppConfig.limitValue) > 0 ? true : false;
            if (hasLimit)
            {
                str = "额度有效期至" + validUntil;
                assessText.setText("去登录");
                action = ACTION_LOGIN;
            }
            else
            {
                str = "您现在还没有额度，赶紧去评估吧";
                assessText.setText("信用评估");
                action = ACTION_ASSESSMENT;
            }
            state = PROCESS_NOT_LOGIN;
            mainTextRel.setVisibility(View.VISIBLE);
            // Overwrites whatever refreshMoney wrote, so a logged-out user always sees the limit
            // value.
            moneyText.setText(FormatUtils.formatNumber(AppConfig.limitValue, 0));
        }
        mainText.setText(str);
    }

    /**
     * Handles a withdraw tap based on state. States that allow withdrawal go through
     * onResponseError(1), which starts locating. Blocked states show a dialog whose text explains
     * why. Each branch except PROCESS_NOT_LOGIN records lastAction for trackLoanState.
     */
    private void onLoanClick()
    {
        switch (state)
        {
        case PROCESS_NOT_LOGIN:
            expired = false;
            CreditEvaluationActivity.setNeedRefresh(true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            break;

        case PROCESS_NO_CREDIT:
            expired = false;
            lastAction = PROCESS_NO_CREDIT;
            String message = "您还没有额度，无法提现，赶快去信用评估吧";
            onResponseError(0, message);
            break;

        case PROCESS_DISPLAY_WITHDRAW:
            expired = false;
            lastAction = PROCESS_DISPLAY_WITHDRAW;
            onResponseError(1, "");
            break;

        case PROCESS_PROCESSING_WITHDRAWAL:
            expired = false;
            lastAction = PROCESS_PROCESSING_WITHDRAWAL;
            String msg = "您有一笔提现正在进行中暂不能再次提现";
            showMessageDialog(msg);
            break;

        case PROCESS_CREDIT_TIMEOUT:
            expired = true;
            lastAction = PROCESS_CREDIT_TIMEOUT;
            String msg1 = "嘿，您的额度已过期还不赶快去评估";
            onResponseError(0, msg1);
            break;

        case PROCESS_RECOMMEND:
            expired = false;
            lastAction = PROCESS_RECOMMEND;
            String msg2 = "嘿，您的额度已被锁定，请于%s以后再来吧！";
            // The %s placeholder takes AppConfig.transportValid as the lock end date.
            String formatMsg = String.format(msg2, AppConfig.transportValid);
            showMessageDialog(formatMsg);
            break;

        case PROCESS_REPAYMENT:
            expired = false;
            lastAction = PROCESS_REPAYMENT;
            String msg3 = "您有一笔提现正处于还款阶段有提有还，再提不难";
            showMessageDialog(msg3);
            break;

        case PROCESS_BANK_INFO_INVALID:
            expired = false;
            // Stored as PROCESS_DISPLAY_WITHDRAW because trackLoanState has no case for
            // PROCESS_BANK_INFO_INVALID, so this tap is logged as the withdraw event.
            lastAction = PROCESS_DISPLAY_WITHDRAW;
            onResponseError(1, "");
            break;

        default:
            break;
        }
    }

    // 0 shows the message in a dialog, anything else starts locating
    private void onResponseError(int ret, String msg)
    {
        switch (ret)
        {
        case 0:
            showMessageDialog(msg);
            break;

        default:
            startLocation(1);
            break;
        }
    }

    /**
     * Every information dialog shares one confirm listener type, which is handed both this
     * fragment and the dialog instance.
     */
    private void showMessageDialog(String msg)
    {
        DialogManager dialogManager = new DialogManager();
        dialogManager.show(activity);
        dialogManager.getMessageView().setText(msg);
        dialogManager.getConfirmButton().setText("好的");
        dialogManager.getConfirmButton().setOnClickListener(new CreditEvalConfirmListener(this,dialogManager));
    }

    /**
     * Answers the supportCity broadcast. When position is 1 and is_limit is 0, flag 2 opens credit
     * evaluation and flag 1 opens withdrawal. When is_limit is 1, a city-not-open dialog is shown.
     * Any position other than 1 toasts the message extra, which is read only when position is 0.
     */
    class CityReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context mContext, Intent intent)
        {
            int flag = intent.getIntExtra("suppertcity_tag", -1);
            int position = intent.getIntExtra("suppertcity", -1);
            int is_limit = intent.getIntExtra("suppertcity_is", -1);
            String message = null;
            if (position == 0)
            {
                message = intent.getStringExtra("suppertcity_message");
            }
            if (position == 1)
            {
                if (is_limit == 0)
                {
                    switch (flag)
                    {
                    case 2:
                        CreditEvaluationActivity.launch(getActivity());
                        dismissLoading();
                        break;
                    case 1:
                        WithDrawActivity.launch(getActivity());
                        dismissLoading();
                        break;
                    }
                }
                else if (is_limit == 1)
                {
                    expired = false;
                    String msg = "抱歉，业务还未对您的城市进行开放";
                    showMessageDialog(msg);
                    dismissLoading();
                }
            }
            else
            {
                ToastUtils.showToast(appContext, message, ToastUtils.LENGTH_LONG);
                dismissLoading();
            }
        }
    }

    /**
     * Turns lastAction into one analytics event. With -1 or PROCESS_BANK_INFO_INVALID nothing is
     * logged. The literal 0 shares PROCESS_NOT_LOGIN's value, which onLoanClick never stores in
     * lastAction.
     */
    final void trackLoanState()
    {
        switch (lastAction)
        {
        case 0:
            AnalyticsUtil.recordEvent(baseContext, "信用评估/城市不支持-好的");
            break;

        case PROCESS_NO_CREDIT:
            AnalyticsUtil.recordEvent(baseContext, "我要提现/无额度-好的");
            break;

        case PROCESS_DISPLAY_WITHDRAW:
            AnalyticsUtil.recordEvent(baseContext, "提现-立即提现");
            break;

        case PROCESS_PROCESSING_WITHDRAWAL:
            AnalyticsUtil.recordEvent(baseContext, "我要提现/进行中-好的");
            break;

        case PROCESS_CREDIT_TIMEOUT:
            AnalyticsUtil.recordEvent(baseContext, "我要提现/已过期-好的");
            break;

        case PROCESS_RECOMMEND:
            AnalyticsUtil.recordEvent(baseContext, "我要提现/被锁定-好的");
            break;

        case PROCESS_REPAYMENT:
            AnalyticsUtil.recordEvent(baseContext, "我要提现/还款中-好的");
            break;
        }
    }

    private void requestLocation(int mode)
    {
        LocationHelper helper = LocationHelper.getInstance();
        helper.start(mode);
    }

    /**
     * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
     * deliver broadcasts to it. Older versions use the overload without flags.
     */
    private void registerCityReceiver()
    {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.solvovia.anyloan.supportCity");
        cityReceiver = new CityReceiver();
        if (Build.VERSION.SDK_INT >= 33)
        {
            baseContext.registerReceiver(cityReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            baseContext.registerReceiver(cityReceiver, intent);
        }
    }

    /**
     * loginListener and myLineListener are field initializers, so they are already set when they
     * are registered here. onDestroy removes them under the same keys, which must match.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ListenerRegistry.registerActionListener("homepagefragment_login", loginListener);
        ListenerRegistry.registerRetryListener("homepagefragment_myline", myLineListener);
        registerCityReceiver();
    }

    /**
     * Sets a one-shot RTC alarm 10 * 1000 ms from now that starts MyLineService.
     * FLAG_CANCEL_CURRENT replaces an earlier matching pending intent with request code 0. RTC
     * does not wake a sleeping device, so delivery waits until it is awake.
     */
    final void scheduleMyLine()
    {
        AlarmManager manager = (AlarmManager) baseContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(baseContext, MyLineService.class);
        PendingIntent pendingIntent = PendingIntent.getService(baseContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 10 * 1000, pendingIntent);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ListenerRegistry.removeActionListener("homepagefragment_login");
        ListenerRegistry.removeRetryListener("homepagefragment_myline");
        // Guards against calling unregisterReceiver before the receiver has been created.
        if (cityReceiver != null)
        {
            baseContext.unregisterReceiver(cityReceiver);
        }
    }

    private class HomeHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            updateMainTab();
        }
    }

    ActionListener loginListener = new LoanStateCallback(this);

    RetryListener myLineListener = new LoginStateCallback(this);

    boolean messageRequested = false;

    /**
     * A zero-length array used only as a monitor for messageRequested.
     */
    final byte[] syncLock = new byte[0];

    /**
     * Once messageRequested is true, later calls start no thread. Without a network the flag stays
     * false, so a later call can still start the request.
     */
    private void requestMessageOnce()
    {
        boolean requested = false;
        if (!messageRequested && isNetworkAvailable())
        {
            synchronized (syncLock)
            {
                messageRequested = true;
                requested = true;
            }
        }
        if (requested)
        {
            new Thread(checkRunnable).start();
        }
    }

    /**
     * The same Runnable instance is passed to every thread that requestMessageOnce starts.
     */
    private final Runnable checkRunnable = new CreditDataLoader(this);

    /**
     * The right-hand icon is visible when any one of the three new-message flags is set.
     */
    private void updateMainTab()
    {
        boolean b = Flags.hasNewSystemMsg || Flags.hasNewActionMsg || Flags.hasNewPersonalMsg;
        ((MainActivity) activity).setRightImageVisible(b);
    }
}
