/*
 * Shows the user's estimated credit limit and lets the user share it. Once the host activity
 * exists, the fragment reads the phone and account from PrefsStore and starts LimitFetchRunnable
 * on a worker thread. Its callback then posts message 1 (emailLimit filled in) or message 2 (error
 * status in a Bundle) to UiHandler on the main looper. Status 0 shows the amount and card level
 * and opens the share popup; any other status, or an error, swaps this page for another through
 * FragmentSwitchListener. The requesting flag, guarded by lock, keeps one fetch in flight, and a
 * screen capture arrives as message -1 to paint the popup background.
 */
package com.solvovia.anyloan.ui.credit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.entity.EmailLimit;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.WithDrawActivity;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.update.ApiConfig;
import com.solvovia.anyloan.update.AppConfig;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.util.FragmentFactory;
import com.solvovia.anyloan.util.ToastUtils;

import java.text.MessageFormat;

public class CreditForecastFragment extends BaseRepaymentFragment implements View.OnClickListener {
    /**
     * Cached instance returned by getInstance and cleared in onDestroy, so the next getInstance
     * after destruction builds a new fragment.
     */
    private static CreditForecastFragment instance;

    private Button nextButton;
    private TextView amountView;
    private View contentLayout;
    private View loadingLayout;
    private ImageView cardTypeImage;
    private TextView cardTypeView;
    private TextView unitsView;
    private TextView creditDescView;
    private View rootView;

    /**
     * Popup background, built from shareBitmap by ForecastBlurBackgroundThread only while it is
     * null, so later showings of the popup reuse the first capture.
     */
    Drawable shareDrawable;
    Bitmap shareBitmap;
    /**
     * Popup currently on screen; each showSharePopup call replaces it, and the close and item
     * listeners dismiss whatever this field holds when they fire.
     */
    PopupWindow sharePopup;
    /**
     * Receives the three share contents in buildShareContents and runs the platform share in
     * shareTo.
     */
    private final UMSocialService shareService;
    /**
     * Host activity cast in onActivityCreated; used to replace this page with the next fragment.
     */
    FragmentSwitchListener pageListener = null;

    /**
     * Written by LimitFetchCallback on the worker thread before message 1 is sent, and read only
     * in UiHandler on the main thread.
     */
    EmailLimit emailLimit;
    /**
     * Whole-number, formatted limit; it is shown on screen and inserted as {0} into every share
     * text, and stays null until showLimit sees a non-empty value.
     */
    private String limitValue;
    /**
     * Phone comes from PrefsStore.getUid and userKey from getEmailAccount; both are passed to
     * getLimitForecast by the worker.
     */
    String phone;
    String userKey;

    /**
     * True while a limit request runs; it is set under lock before the thread starts, and cleared
     * by LimitFetchCallback and by LimitFetchRunnable's finally block.
     */
    boolean requesting = false;
    final Object lock = new Object();

    /**
     * Host activity set in onActivityCreated; supplies resources, the right title button and the
     * context for sharing.
     */
    CreditEvaluationActivity creditActivity;

    public CreditForecastFragment() {
        // The share service is fetched once per fragment with the "com.umeng.share" descriptor and
        // the SOCIAL request type.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    }

    public static CreditForecastFragment getInstance() {
        if (instance == null) {
            instance = new CreditForecastFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fast_loan_forecast, container, false);
        bindViews(layout);
        // The page starts on the loading view. Only a status-0 result swaps it for the content, so
        // with no network the loading view stays visible.
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        return layout;
    }

    private void bindViews(View layout) {
        amountView = (TextView) layout.findViewById(R.id.tv_amount);
        nextButton = (Button) layout.findViewById(R.id.btn_next);
        contentLayout = layout.findViewById(R.id.layout_content);
        loadingLayout = layout.findViewById(R.id.layout_loading);
        cardTypeView = (TextView) layout.findViewById(R.id.tv_card_type);
        unitsView = (TextView) layout.findViewById(R.id.tv_units);
        cardTypeImage = (ImageView) layout.findViewById(R.id.img_card_type);
        creditDescView = (TextView) layout.findViewById(R.id.tv_credit_desc);
        rootView = layout.findViewById(R.id.root);
        nextButton.setOnClickListener(this);
    }

    /**
     * Runs on the main thread after message 1. Status 0 reveals the content. If the limit value is
     * empty, the content appears without an amount, card or share button. Any other status stores
     * the limit period and switches to FragmentFactory.createFragment(appContext, false).
     */
    private void showLimit() {
        if (emailLimit.getStatus() == 0) {
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(emailLimit.getLimitValue())) {
                creditActivity.setRightTitle(true, "分享");
                limitValue = emailLimit.getLimitValue();
                // The fraction is dropped before formatting: "12000.50" becomes "12000" and is
                // then passed to FormatUtils.formatNumber with 0 decimals.
                int dotIndex = limitValue.indexOf(".");
                if (dotIndex >= 0) {
                    limitValue = limitValue.substring(0, dotIndex);
                }
                limitValue = FormatUtils.formatNumber(limitValue, 0);
                amountView.setText(limitValue);

                // The 80% figure is fixed text, not taken from the response; Html.fromHtml renders
                // the font tag as colored text.
                StringBuilder descBuilder = new StringBuilder();
                descBuilder.append("您的额度已经击败了全国");
                descBuilder.append("<font color='#f06249'>");
                descBuilder.append("80%");
                descBuilder.append("</font>");
                descBuilder.append("的用户");
                Spanned descText = Html.fromHtml(descBuilder.toString());
                creditDescView.setText(descText);
                int level = emailLimit.getLevel();
                // A null level description becomes an empty string, so the card label is cleared
                // rather than left at its layout text.
                String levelDesc = (emailLimit.getLevelDesc() == null ?
                        "" : emailLimit.getLevelDesc());

                // Levels 2 and 4 also set the amount and unit text to font_color_4, and levels 3
                // and 5 change only the card image. Any other level keeps the layout's default
                // image and colors.
                switch (level) {
                    case 2:
                        cardTypeImage.setImageResource(R.drawable.any_loan_silver_card);
                        int color = creditActivity.getResources().getColor(R.color.font_color_4);
                        amountView.setTextColor(color);
                        unitsView.setTextColor(color);
                        break;
                    case 3:
                        cardTypeImage.setImageResource(R.drawable.any_loan_golden_card);
                        break;
                    case 4:
                        cardTypeImage.setImageResource(R.drawable.any_loan_whitegold_card);
                        color = creditActivity.getResources().getColor(R.color.font_color_4);
                        amountView.setTextColor(color);
                        unitsView.setTextColor(color);
                        break;
                    case 5:
                        cardTypeImage.setImageResource(R.drawable.any_loan_diamond_card);
                        break;
                }

                cardTypeView.setText(levelDesc);
            }
        } else {
            // Non-zero status: the limit period is saved before the page is switched, so the next
            // fragment can read it.
            PrefsStore.saveDatePeriod(appContext, emailLimit.getLimitPeriod());
            pageListener.onFragmentSwitch(this, FragmentFactory.createFragment(appContext, false));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read before requestLimit because the worker takes phone and userKey from these fields.
        phone = PrefsStore.getUid(getActivity());
        userKey = PrefsStore.getEmailAccount(getActivity());

        // The host must implement FragmentSwitchListener and be a CreditEvaluationActivity, or
        // these casts throw ClassCastException.
        pageListener = (FragmentSwitchListener) getActivity();
        requestLimit();

        // Assigned after the fetch starts. This works because UiHandler runs on the main looper
        // and cannot handle message 1 until this method returns.
        creditActivity = ((CreditEvaluationActivity) getActivity());
        creditActivity.setRightClickListener(new ForecastShareClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                AnalyticsUtil.recordEvent(appContext,
                        "信用评估-我要提现");
                if (AnyLoanApplication.getInstance().isLoggedIn()) {
                    int flowStatus = PrefsStore.getFlowStatus(getActivity());
                    // Any flow status other than 0 and 90 opens WithDrawActivity first. The
                    // evaluation activity is finished in every logged-in case.
                    if (flowStatus != 0 && flowStatus != 90) {
                        WithDrawActivity.launch(getActivity());
                    }
                    getActivity().finish();
                } else {
                    // Users who are not logged in are asked to sign up instead, and the activity
                    // stays open.
                    showWithdrawDialog();
                }
                break;
        }
    }

    /**
     * The right "好的" button goes to login through ForecastLoginClickListener and the left "返回"
     * button only closes the dialog; both listeners get the manager so they can dismiss it.
     */
    protected void showWithdrawDialog() {
        DialogManager manager = new DialogManager();
        manager.showConfirmDialog(activity);
        manager.noTitleText.setText("提现需要成为我们的用户哦！");
        manager.getRightButton().setText("好的");
        manager.getRightButton().setOnClickListener(
                new ForecastLoginClickListener(this, manager)
        );
        manager.getLeftButton().setText("返回");
        manager.getLeftButton().setOnClickListener(
                new ForecastBackClickListener(this, manager)
        );
    }

    /**
     * 获取用户额度
     */
    private void requestLimit() {
        // A call made while a fetch is running does nothing. With no connection it only shows a
        // toast and leaves the loading view up.
        if (!requesting) {
            if (NetworkUtil.isConnected(appContext)) {
                synchronized (lock) {
                    requesting = true;
                }
                new Thread(new LimitFetchRunnable(this)).start();
            } else {
                ToastUtils.showToast(appContext, R.string.no_network,
                        ToastUtils.DEFAULT_DURATION);
            }
        }
    }

    @Override
    protected void initHandler() {
        // Bound to the main looper so that messages from worker threads touch views on the UI
        // thread.
        uiHandler = new UiHandler(getActivity().getMainLooper());
    }

    private class UiHandler extends Handler {

        private UiHandler(Looper looper) {
            super(looper);
        }

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                // 页面已经退出
                return;
            }

            // Loading is dismissed for every message type, including the -1 background update.
            dismissLoading();
            switch (msg.what) {
                case 1:
                    showLimit();
                    // The share popup opens automatically only for status 0 with a non-empty
                    // limit, the same case in which the limit is shown.
                    if (emailLimit.getStatus() == 0
                            && !TextUtils.isEmpty(emailLimit.getLimitValue())) {
                        // Same sequence as ForecastShareClickListener. buildShareContents reads
                        // the limitValue that showLimit has just set.
                        AppConfig.getInstance().checkWeChat();
                        initWeixin();
                        buildShareContents();
                        showSharePopup();
                    }
                    break;

                case 2:
                    // REQ_STATUS picks the next page: 4001 leads to RejectLoanFragment(3), 2007 to
                    // FragmentFactory.createFragment(appContext, true), 1007 to
                    // RejectLoanFragment(6), and any other code to RejectLoanFragment(7).
                    int status = msg.getData().getInt("REQ_STATUS");
                    String message = msg.getData().getString("REQ_MSG");

                    if (status == 4001) {
                        RejectLoanFragment rejectFragment = RejectLoanFragment.newInstance(
                                3);
                        pageListener.onFragmentSwitch(CreditForecastFragment.this, rejectFragment);
                    }
                    else if (status == 2007) {
                        pageListener.onFragmentSwitch(CreditForecastFragment.this,
                                FragmentFactory.createFragment(appContext, true));
                    }
                    else if (status == 1007) {
                        RejectLoanFragment rejectFragment = RejectLoanFragment.newInstance(
                                6);
                        pageListener.onFragmentSwitch(CreditForecastFragment.this, rejectFragment);
                    }
                    else {
                        RejectLoanFragment rejectFragment = RejectLoanFragment.newInstance(
                                7);
                        pageListener.onFragmentSwitch(CreditForecastFragment.this, rejectFragment);
                    }
                    break;

                case -1:
                    // Message -1 carries the popup background. A null drawable leaves the
                    // background unchanged; setBackground needs API 16, hence the NewApi
                    // suppression on this method.
                    Drawable d = (Drawable) msg.obj;
                    if (d != null) {
                        View v = sharePopup.getContentView().findViewById(R.id.ll_container);
                        v.setBackground(d);
                        v.invalidate();
                    }
                    break;
            }
        }
    }

    @Override
    protected String getPageTitle() {
        return "额度预估显示";
    }

    /**
     * Called before every share. It builds two UMWXHandler instances for creditActivity with the
     * same id and secret, and calls d(true) only on the second before i() and a(false).
     */
    final void initWeixin() {
        shareService.c().o();
        // 微信
        UMWXHandler wxHandler = new UMWXHandler(creditActivity,
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.i();
        wxHandler.a(false);

        // 微信
        UMWXHandler circleHandler = new UMWXHandler(creditActivity,
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        circleHandler.d(true);
        circleHandler.i();
        circleHandler.a(false);
    }

    /**
     * Registers three contents with shareService. Each uses share_content_social with {0} replaced
     * by limitValue. The WeChat and circle contents add a title, share_icon and the base URL plus
     * /share/index.html as their link.
     */
    final void buildShareContents() {
        String shareTitle;
        String shareContent;
        UMImage shareImage;

        // 微信
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        shareContent = creditActivity.getResources().getString(R.string.share_content_social);
        weixinContent.d(MessageFormat.format(shareContent, limitValue));
        shareTitle = creditActivity.getResources().getString(R.string.share_title_weixin);
        weixinContent.a(shareTitle);
        weixinContent.b(ApiConfig.getBaseUrl() + "/share/index.html");
        shareImage = new UMImage(creditActivity, R.drawable.share_icon);
        weixinContent.a(shareImage);
        shareService.a(weixinContent);

        // 微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        shareTitle = creditActivity.getResources().getString(R.string.share_title_weixin_circle);
        circleMedia.d(MessageFormat.format(shareContent, limitValue));
        circleMedia.a(shareTitle);

        // The description is set only when the recorded WeChat version's major number is 6 or
        // more, e.g. "6.0" and "10" pass and "5.4" does not.
        String shareIntroduce = MessageFormat.format(shareContent, limitValue);
        // comInt stays 0 when no version is recorded, but the next check also requires a non-empty
        // version, so no description is set in that case.
        int comInt = 0;
        if (com.solvovia.anyloan.data.AppConfig.wechatVersionName != null && !com.solvovia.anyloan.data.AppConfig.wechatVersionName.equals("")) {
            comInt = CreditEvaluationActivity.majorVersion(com.solvovia.anyloan.data.AppConfig.wechatVersionName) - 6;
        }
        if (com.solvovia.anyloan.data.AppConfig.wechatVersionName != null &&
                !com.solvovia.anyloan.data.AppConfig.wechatVersionName.equals("") && comInt >= 0) {
            circleMedia.a(shareIntroduce);
        }
        circleMedia.a(shareImage);
        circleMedia.b(ApiConfig.getBaseUrl() + "/share/index.html");
        shareService.a(circleMedia);

        // 新浪微博
        SinaShareContent sinaContent = new SinaShareContent();
        // The link is appended to the pattern before formatting, so the Sina text is the social
        // template with {0} filled in, followed by the URL.
        String sinaShareContent = MessageFormat
                .format(shareContent + ApiConfig.getBaseUrl() + "/share/index.html", limitValue);
        sinaContent.d(sinaShareContent);
        sinaContent.a(new UMImage(creditActivity, R.drawable.share_icon));
        shareService.a(sinaContent);
    }

    /**
     * Each call builds a fresh popup through PopupHelper at the bottom of rootView; getActivity
     * must return a CreditEvaluationActivity.
     */
    final void showSharePopup() {
        CreditEvaluationActivity evaluationActivity = (CreditEvaluationActivity) getActivity();
        sharePopup = PopupHelper.getInstance()
                .createSharePopup(evaluationActivity, rootView);
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        final GridView grid = (GridView) sharePopup.getContentView().findViewById(R.id.grid_share);
        // Grid positions are mapped to platforms in onShareItemSelected.
        grid.setOnItemClickListener(new ShareTargetItemClickListener(this));
        sharePopup.getContentView().findViewById(R.id.share_close).setOnClickListener(
                new ShareCloseClickListener(this));

        View container =
                sharePopup.getContentView().findViewById(R.id.ll_container);
        // Started after showAtLocation so the loader can wait for the container to be laid out and
        // measured.
        new BackgroundDrawableLoader(this, container).start();
    }

    /**
     * Positions 0 to 3 map to circle, WeChat, Sina and SMS, each with its own event. Any other
     * position falls back to WeChat with no event recorded.
     */
    void onShareItemSelected(int position) {
        SHARE_MEDIA platform;
        switch (position) {
            case 0:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(),
                        "信用评估/分享-朋友圈");
                break;
            case 1:
                platform = SHARE_MEDIA.WEIXIN;
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(),
                        "信用评估/分享-微信好友");
                break;
            case 2:
                platform = SHARE_MEDIA.SINA;
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(),
                        "信用评估/分享-新浪微博");
                break;
            case 3:
                platform = SHARE_MEDIA.SMS;
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(),
                        "信用评估/分享-短信");
                break;
            default:
                platform = SHARE_MEDIA.WEIXIN;
                break;
        }

        shareTo(platform);
    }

    /**
     * SMS skips shareService entirely. WeChat targets are blocked while
     * data.AppConfig.wechatInstalled is false, and every other target needs a network connection.
     */
    private void shareTo(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.SMS) {
            try {
                // An smsto: URI with no number opens the messaging app without a recipient. If no
                // app handles it, the ActivityNotFoundException is only logged.
                Uri smsToUri = Uri.parse("smsto:");
                String messageTemplate = creditActivity.getResources().getString(
                        R.string.share_content_sms);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                // share_content_sms takes the limit as {0} and the share link as {1}.
                intent.putExtra("sms_body", MessageFormat.format(messageTemplate,
                        limitValue,
                        ApiConfig.getBaseUrl() + "/share/index.html"));
                creditActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else if ((SHARE_MEDIA.WEIXIN == platform || SHARE_MEDIA.WEIXIN_CIRCLE == platform) &&
                !com.solvovia.anyloan.data.AppConfig.wechatInstalled) {
            showToast("您目前的微信版本过低或未安装微信，需要安装微信才能使用");
        } else {
            if (!NetworkUtil.isConnected(appContext)) {
                showToast("网络未连接");
            } else {
                shareService.a(creditActivity, platform,
                        new ForecastShareResultListener(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cached reference so getInstance never returns a destroyed fragment.
        instance = null;
    }
}
