/*
 * Abstract base for the app's screens. onCreate registers the activity with ActivityCollector,
 * sets the subclass layout, and then runs the subclass hooks initViews, initListener and initData
 * in that order before it builds the error handler and calls initHandler. setContentView is
 * overridden so that each layout gets a title bar and a retry panel, injected into containers with
 * fixed ids when the layout has them. Page analytics wrap onResume and onPause unless
 * skipAnalytics is set. finish tears down the loading dialog, the keyboard and the collector
 * entry. Business errors posted through sendBusinessError reach MessageHandler on the main thread,
 * which shows a toast, shows the retry panel, or logs out and offers re-login.
 */
package com.solvovia.anyloan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.update.ActivityCollector;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.LoadingDialog;
import com.solvovia.anyloan.util.ToastUtils;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.widget.RedPointImageView;

public abstract class BasicActivity extends FragmentActivity {

    private static final String TAG = BasicActivity.class.getSimpleName();

    protected static final int RESULT_SUCCESS = 1;

    protected static final int RESULT_FAILURE = 2;

    protected static final int REQUEST_CODE_LOGIN = 0x99999;

    protected static final String REQ_MSG = "REQ_MSG";

    protected static final String REQ_STATUS = "REQ_STATUS";

    /**
     * Bundle key under which sendBusinessError stores the exception message and MessageHandler
     * reads it back.
     */
    private final String KEY_MSG = "KEY_MSG";

    /**
     * Not assigned in this class; initHandler runs last in onCreate, so a subclass can create it
     * there.
     */
    protected Handler handler;
    protected InputMethodManager inputMethodManager;
    private TextView titleText;
    private TextView rightTitleText;
    private RedPointImageView rightImage;

    /**
     * Created in onCreate after the init hooks, so sendBusinessError must not be called before
     * that point.
     */
    private Handler messageHandler;
    /**
     * Read only in onResume and onPause; when true the page start and end events are skipped, but
     * session resume and pause are still reported.
     */
    private boolean skipAnalytics = false;

    public void setSkipAnalytics(boolean skipAnalytics) {
        this.skipAnalytics = skipAnalytics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存当前activity
        ActivityCollector.getInstance().addActivity(this);

        // The layout must be set before initViews so that subclass findViewById calls find the
        // inflated views; the title bar is injected at this step too, so setTitleText inside the
        // hooks reaches it.
        setContentView(getLayoutId());
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();
        initListener();
        initData();

        // Created after the hooks, so errors sent from initViews, initListener or initData would
        // find no handler yet.
        messageHandler = new MessageHandler();
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the page-level event depends on the flag; the session-level call below always runs,
        // keeping it paired with onPause.
        if (!skipAnalytics) {
            // 页面访问量
            MobclickAgent.onPageStart(getPageName());
        }

        // 友盟用户活动情况统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!skipAnalytics) {
            MobclickAgent.onPageEnd(getPageName());
        }

        MobclickAgent.onPause(this);
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract String getPageName();

    protected abstract void initHandler();

    protected abstract void initListener();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Both containers are searched in the whole window; a layout without them skips that
        // injection, and the title bar path logs a warning.
        View activityLayout = getWindow().getDecorView();

        // 设置标题栏和刷新栏
        addTitleBar(activityLayout, R.layout.title_bar_layout);
        addRefreshLayout(activityLayout, R.layout.refresh_layout);
    }

    /**
     * <设置标题栏为普通模式>
     * 
     * @param activityLayout
     * @param titleBarContentView
     */
    private void addTitleBar(View activityLayout, int titleBarContentView) {
        titleBarContainer = (LinearLayout) activityLayout.findViewById(R.id.titlebar_container);
        if (titleBarContainer != null) {
            // Inflated with a null parent, so the layout params are set by hand to full width and
            // the title_bar_height dimension before the view is added.
            View titleBarLayout = LayoutInflater.from(this).inflate(titleBarContentView, null);
            int height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            titleBarLayout.setLayoutParams(params);
            titleBarContainer.addView(titleBarLayout);
            // Title views are looked up only after the bar is attached; without a container they
            // stay null, and the setters that check for null then do nothing.
            initTitleBarViews(activityLayout);
        }
        else {
            AppLog.logWarn(TAG, "why I am null, *****************");
        }
    }

    private void addRefreshLayout(View activityLayout, int refreshContentView) {
        refreshContainer = (FrameLayout) activityLayout.findViewById(R.id.refresh_container);
        if (refreshContainer != null) {
            View refreshLayout = LayoutInflater.from(this).inflate(refreshContentView, null);
            // The panel is added, but the container's visibility is not changed here;
            // MessageHandler shows it on network or unknown errors, and hideRefresh hides it.
            refreshContainer.addView(refreshLayout);
            // 添加重新加载事件
            View container = refreshLayout.findViewById(R.id.llyt_refresh);
            container.setOnClickListener(new BasicContentClickListener(this));
        }
    }

    protected void hideRefresh() {
        hideRefreshContainer();
    }

    private void showRefreshContainer() {
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideRefreshContainer() {
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void onRetry() {

    }

    /**
     * Set by addTitleBar and addRefreshLayout during setContentView; they stay null when the
     * layout lacks the matching container id.
     */
    private LinearLayout titleBarContainer;
    private FrameLayout refreshContainer;
    private View leftLayout;
    private View rightLayout;

    public ViewGroup getTitleBarContainer() {
        return titleBarContainer;
    }

    protected void initTitleBarViews(View activityLayout) {
        // Ids are looked up across the whole window, so they must not clash with ids in the page
        // layout.
        leftLayout = activityLayout.findViewById(R.id.layout_left);
        rightLayout = activityLayout.findViewById(R.id.layout_right);
        rightTitleText = (TextView) activityLayout.findViewById(R.id.tv_title_right);
        titleText = (TextView) activityLayout.findViewById(R.id.tv_title_content);
        rightImage = (RedPointImageView) activityLayout.findViewById(R.id.iv_title_right);
        // FinishClickListener is the default left action; subclasses replace it through
        // setLeftClickListener.
        setLeftClickListener(new FinishClickListener(this));
    }

    protected void setLeftVisible(boolean visible) {
        if (leftLayout != null) {
            // INVISIBLE keeps the left area's space, and clickability follows visibility so a
            // hidden button ignores taps.
            leftLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            leftLayout.setClickable(visible);
        }
    }

    public void setRightTitle(boolean visible, String str) {
        if (rightTitleText != null) {
            rightTitleText.setText(str);
            rightTitleText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            // Only rightTitleText is checked for null; rightLayout is assumed present whenever the
            // text view is.
            rightLayout.setClickable(visible);
        }
    }

    protected void setRightText(String text) {
        rightTitleText.setText(text);
    }
    /**
     * Unlike setRightTitle, this assumes the title bar was injected. It shares rightLayout with
     * the text, so the last of the two calls decides whether the right area is clickable.
     */
    public void setRightImage(boolean visible, int imageId) {
        rightImage.setImageResource(imageId);
        rightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightLayout.setClickable(visible);
    }

    public void setRightImageVisible(boolean visible) {
        // Toggles only the red-point badge of the right image; the image's own visibility comes
        // from setRightImage.
        rightImage.setRedPointVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setLeftClickListener(View.OnClickListener listener) {
        if (leftLayout != null) {
            leftLayout.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (rightLayout != null) {
            rightLayout.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleText != null) {
            titleText.setText(titleId);
        }
    }

    protected void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    protected void applyTransition() {
        ActivityUtil.playExitAnimation(this);
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first, and the cleanup follows. The LoginActivity flag is cleared only
        // when this instance is a LoginActivity.
        if(this instanceof LoginActivity){
            LoginActivity.justLoggedIn = false;
        }

        dismissLoading();
        // Dropping the dialog after dismissing it means a later showLoading builds a new
        // LoadingDialog.
        progressDialog = null;
        if (getCurrentFocus() != null) {
            hideSoftInput();
        }
        ActivityUtil.playExitAnimation(this);
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * Created lazily by the three showLoading variants and reused across calls; finish resets it
     * to null.
     */
    private LoadingDialog progressDialog;

    /**
     * The variants differ only in the message: the R.string.processing default, a given string
     * resource, or literal text.
     */
    protected void showLoading(boolean cancelOutside) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        progressDialog.showLoading(this, R.string.processing, cancelOutside);
    }

    protected void showLoadingRes(boolean cancelOutside, int titleId) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        progressDialog.showLoading(this, titleId, cancelOutside);
    }

    protected void showLoadingText(boolean cancelOutside, String text) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        progressDialog.showLoading(this, text, cancelOutside);
    }

    protected void dismissLoading() {
        // Does nothing when no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismissLoading(this);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start through this activity also plays the enter animation.
        ActivityUtil.playEnterAnimation(this);
    }

    // 隐藏输入框
    protected void hideSoftInput() {
        View view = getCurrentFocus();
        if (view != null) {
            IBinder token = view.getWindowToken();
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 检查网络
    protected boolean checkNetwork() {
        return NetworkUtil.isNetworkAvailable(AnyLoanApplication.getInstance());
    }

    protected void showToast(String text) {
        ToastUtils.showToast(AnyLoanApplication.getInstance(), text, ToastUtils.LENGTH_SHORT);
    }

    public void sendBusinessError(BusinessException exception) {
        // The exception code becomes msg.what, which MessageHandler switches on; the text travels
        // in the Bundle under KEY_MSG. The message is delivered on the handler's looper, so this
        // can be called from any thread.
        Message message = messageHandler.obtainMessage(exception.getCode());
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MSG, exception.getMessage());
        message.setData(bundle);
        message.sendToTarget();
    }

    class MessageHandler extends Handler {
        final BasicActivity activity = BasicActivity.this;

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finishing has begun are dropped, so no toast or dialog
            // appears on a closing screen.
            if (isFinishing()) {
                return;
            }

            // Any loading dialog still showing is dismissed before the error is reported.
            BasicActivity.this.dismissLoading();
            Bundle bundle = msg.getData();
            String msgText = "";
            if (bundle != null) {
                msgText = bundle.getString(KEY_MSG);
            }

            super.handleMessage(msg);

            switch (msg.what) {
            case BusinessException.SYSTEM_ERROR:
                showToast(msgText);
                break;
            case BusinessException.NETWORK_ERROR:
            case BusinessException.UNKNOWN_ERROR:
                // Falls back to a toast when the layout had no refresh container.
                if (BasicActivity.this.refreshContainer != null) {
                    BasicActivity.this.showRefreshContainer();
                }
                else {
                    showToast(msgText);
                }
                break;
            // 需要重新登录（5003 登录失效 / 5010 账号异常，HttpRequestExecutor 只把这两个转成异常）
            case BusinessException.LOGIN_EXPIRED:
            case BusinessException.ACCOUNT_INVALID:
                // Logs out first, then shows a one-button dialog with the server message and a
                // re-login button.
                AnyLoanApplication.getInstance().logout();

          		DialogManager dialogManager = new DialogManager();
          		dialogManager.showOneButtonDialog(BasicActivity.this);
          		dialogManager.noTitleText.setText(msgText);
          		dialogManager.oneButton.setText("重新登录");
          		// The this passed here is the MessageHandler, not the activity, together with the
          		// dialog it should act on.
          		dialogManager.oneButton.setOnClickListener(new TokenOverdueClickListener(this, dialogManager));
                break;
            default:
                break;
            }
        }
    }
}
