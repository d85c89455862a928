/*
 * Credit-evaluation host screen that shows one fragment at a time in fragment_container and swaps
 * it as the flow status saved in PrefsStore changes. onResume adds the first fragment
 * FragmentFactory builds. Later resumes replace the current fragment when the status differs from
 * lastFlowStatus, except while an account-select or fast-loan qualification fragment is showing.
 * onFragmentSwitch, the FragmentSwitchListener callback, does the swap and records the status. The
 * screen also wires social sharing: initWeChat registers WeChat handlers, shareText prepares
 * per-platform content, and showSharePopup opens a chooser, while shareByType and shareToMedia
 * post the share. Back presses open an exit confirmation.
 */
package com.solvovia.anyloan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.callback.FragmentSwitchListener;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.update.ApiConfig;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.AccountSelectFragment;
import com.solvovia.anyloan.ui.credit.FastLoanQualificationFragment;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.util.ActivityUtil;
import com.solvovia.anyloan.util.AnalyticsUtil;
import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.FragmentFactory;

import java.text.MessageFormat;

/**
 * 信用评估界面
 */

public class CreditEvaluationActivity extends BasicActivity implements FragmentSwitchListener {

    private FragmentManager fragmentManager;

    private Fragment currentFragment;

    /**
     * Read again from PrefsStore on every onResume.
     */
    private int flowStatus;

    /**
     * Status the current fragment was built for; it stays 0 until the first fragment is added.
     */
    private int lastFlowStatus = 0;

    private View containerView;

    // 是否需要刷新
    private static boolean needRefresh = false;

    public static int launchFlag = 0;

    PopupWindow sharePopup;
    
    // 模糊好的背景
    Drawable shareDrawable;


    // 模糊背景
    Bitmap shareBitmap;

    // 社会媒体操作对象
    private final UMSocialService umengController = UMServiceFactory.getUMSocialService("com.umeng.share");


    private String shareText;
  
    /**
     * Bound to the main looper in initHandler, so its handleMessage may touch views.
     */
    Handler backgroundHandler;
    
    /**
     * Set in initListener; the share methods use it, so they must not run before onCreate's hooks.
     */
    CreditEvaluationActivity activity;

    /**
     * Static entry point: sets launchFlag, then starts the screen and plays the enter transition
     * on the calling activity.
     */
    public static void launch(Activity activity) {
    	launchFlag = 1;
        activity.startActivity(new Intent(activity, CreditEvaluationActivity.class));
        ActivityUtil.playEnterAnimation(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	//将当前Activity设置为skipAnalytics true
    	setSkipAnalytics(true);
    	// Setting the flag before super.onCreate keeps page-level start and end events off for
    	// every resume and pause of this screen; session tracking still runs.
    	super.onCreate(savedInstanceState);
    }

    /**
     * 设置是否需要刷新
     * 
     * @param refresh
     */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    @Override
    protected void initViews() {

        containerView = findViewById(R.id.credit_container);

    }

    @Override
    protected void initListener() {

        // Assigned in initListener, which BasicActivity runs during onCreate, so onResume can rely
        // on it.
        fragmentManager = getSupportFragmentManager();

        // 设置标题
        setTitleText("信用评估");

        // 左边的按钮
        setLeftClickListener(new CreditEvaluationNextListener(this));
        
        activity = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        flowStatus = PrefsStore.getFlowStatus(getApplicationContext());
        AppLog.log("跳转到 flowstatus = " + flowStatus);
        // 不是第一次进入当前界面
        if (currentFragment != null) {
            // 只有不是账户选择界面和校验界面，状态变化，都要切换界面
            if (lastFlowStatus != flowStatus && !(currentFragment instanceof AccountSelectFragment) && !(currentFragment instanceof FastLoanQualificationFragment)) {
                // The new fragment from FragmentFactory replaces the current one, and
                // onFragmentSwitch then refreshes lastFlowStatus from PrefsStore.
                onFragmentSwitch(currentFragment, FragmentFactory.createFragment(getApplicationContext(), true));
            }
        }
        else {
            // First resume. Example: the status reads 3, so a fragment is added and 3 is recorded.
            // If a later resume reads 4 while a regular fragment shows, that fragment is replaced;
            // reading 3 again changes nothing.
            FragmentTransaction trans = fragmentManager.beginTransaction();
            Fragment fragment = FragmentFactory.createFragment(getApplicationContext(), true);
            trans.add(R.id.fragment_container, fragment);
            trans.commit();
            currentFragment = fragment;
            lastFlowStatus = flowStatus;
        }

        if (needRefresh) {
            needRefresh = false;
        }
    }

    private void onInvalidFlow() {
    }

    @Override
    public void onFragmentSwitch(Fragment oldFragment, Fragment newFragment) {
        // The status is refreshed before the check, so lastFlowStatus takes the stored value even
        // when no switch happens.
        lastFlowStatus = PrefsStore.getFlowStatus(getApplicationContext());
        // For status 90 no transaction is made, and currentFragment keeps pointing at the old
        // fragment.
        if (lastFlowStatus == 90) {
            onInvalidFlow();
        }
        else {

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // 进行界面的切换
            transaction.remove(oldFragment).add(R.id.fragment_container, newFragment);

            // 无论何时commit操作，都可能丢失界面状态
            transaction.commitAllowingStateLoss();
            // currentFragment must track the added fragment so that the next switch removes the
            // right one.
            currentFragment = newFragment;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called for any key; back opens the exit dialog, and false is
        // returned in every case.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            showExitDialog();
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * <退出信用评估弹框>
     */
    public void showExitDialog() {
        // A fresh DialogManager is built on each call. Cancel only dismisses, while confirm goes
        // to DismissAndFinishListener with the same dialog.
        DialogManager dialogManager = new DialogManager();
        dialogManager.showConfirmDialog(this);
       dialogManager.getNoTitleText().setText("您确定要退出信用评估吗？");
       dialogManager.getLeftButton().setText("取消");
       dialogManager.getLeftButton().setOnClickListener(new DismissDialogListener(this, dialogManager));
       dialogManager.getRightButton().setText("确定");
       //添加退出信用评估的按钮事件
       dialogManager.getRightButton().setOnClickListener(new DismissAndFinishListener(this, dialogManager));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.credit_evaluation_activity;
    }

    @Override
    protected String getPageName() {
        return "信用评估";
    }

    @Override
    protected void initHandler() {
        // Main looper, so the blurred background it receives can be applied to the popup views
        // directly.
        backgroundHandler = new BackgroundHandler(this.getMainLooper());
    }

    /**
     * <初始化微信SDK>
     */
    public void initWeChat() {
        umengController.getConfig().o();
        // 设置微信SSO handler
        UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        wxHandler.a(false);

        // 设置微信朋友圈SSO handler
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The second handler differs only by setToCircle(true), which targets the moments feed
        // rather than a chat.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.a(false);
    }

    /**
     * <分享>
     * 
     * @param contentRequestType 分享内容
     */
    public void shareText(String contentRequestType) {
        // Kept for the SMS path, which formats the text itself in shareToMedia.
        this.shareText = contentRequestType;
        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        String targetText = activity.getResources().getString(R.string.share_content_social);
        // MessageFormat substitutes the given text into the share_content_social pattern; the same
        // formatted string is built again for the moments and the variable content below.
        weixinContent.setShareContent(MessageFormat.format(targetText, contentRequestType));
        weixinContent.setTitle(activity.getResources().getString(R.string.share_title_weixin));
        // Each platform links to the base URL plus /share/index.html.
        weixinContent.setTargetUrl(ApiConfig.getBaseUrl() + "/share/index.html");
        UMImage image = new UMImage(activity, R.drawable.share_icon);
        weixinContent.a(image);
        umengController.setShareMedia(weixinContent);

        // 设置微信朋友圈分享内容
        CircleShareContent circleShareContent = new CircleShareContent();
        String circleTitlesss = activity.getResources().getString(R.string.share_title_weixin_circle);
        circleShareContent.setShareContent(MessageFormat.format(targetText, contentRequestType));
        circleShareContent.setTitle(circleTitlesss);

        // 判断微信版本是否能够分享详情
        String content = MessageFormat.format(targetText, contentRequestType);
        // The leading major number is compared by value. For example, "5.4" is below 6 and is
        // treated as unsupported, while "6.0" and "10.1" are supported. A null version is unsupported.
        int isTopicSupport = AppConfig.wechatVersionName == null
                ? -1 : majorVersion(AppConfig.wechatVersionName) - 6;
        System.out.println("微信版本：" + AppConfig.wechatVersionName +"," +isTopicSupport);
        // For supported versions the moments title is replaced by the full content text; otherwise
        // the shorter moments title resource stays.
        if (AppConfig.wechatVersionName == null || isTopicSupport < 0) {
            // 不支持
        }
        else {
            // 支持
            circleShareContent.setTitle(content);
        }
        circleShareContent.a(image);
        circleShareContent.setTargetUrl(ApiConfig.getBaseUrl() + "/share/index.html");
        umengController.setShareMedia(circleShareContent);

        // 设置新浪微博分享内容
        SinaShareContent sinaShareContent = new SinaShareContent();
        // For Sina the link is appended to the pattern before formatting, so it becomes part of
        // the post text itself.
        sinaShareContent.setShareContent(MessageFormat.format(targetText +
                ApiConfig.getBaseUrl() + "/share/index.html", contentRequestType));
        UMImage imageSina = new UMImage(activity, R.drawable.share_icon);
        sinaShareContent.a(imageSina);
        umengController.setShareMedia(sinaShareContent);
    }

    public static int majorVersion(String version) {
        // Reads the leading decimal digits. Example: "6.3.2" gives 6 and stops at the dot, while
        // "v6" has no leading digit and gives -1, so the caller computes -7 and treats the version
        // as unsupported.
        int major = 0;
        int i = 0;
        // The guard stops once the value reaches 100000, so it never exceeds 999999 and cannot
        // overflow; an all-digit string such as "0" returns 0.
        while (i < version.length() && version.charAt(i) >= '0' && version.charAt(i) <= '9' && major < 100000) {
            major = major * 10 + (version.charAt(i) - '0');
            i++;
        }
        return i == 0 ? -1 : major;
    }

    /**
     * <分享选择框>
     */
    public void showSharePopup() {
        // The popup is created anew on each call and kept in sharePopup, which BackgroundHandler
        // reads later.
        sharePopup = PopupHelper.getInstance().createSharePopup(this, containerView);
        sharePopup.showAtLocation(containerView, Gravity.BOTTOM, 0, 0);
        // 事件监听
        GridView shareGrid = (GridView) sharePopup.getContentView().findViewById(R.id.grid_share);
        shareGrid.setOnItemClickListener(new CreditItemClickListener(this));
        // 关闭按钮
        sharePopup.getContentView().findViewById(R.id.share_close).setOnClickListener(new ShareCancelListener(this));
        // This container is passed to BlurBackgroundThread together with the activity; the thread
        // starts only after the popup is showing.
        View sharePopupView = sharePopup.getContentView().findViewById(R.id.ll_container);
        // 模糊
        new BlurBackgroundThread(this, sharePopupView).start();
    }

    private class BackgroundHandler extends Handler {
        private BackgroundHandler(Looper looper) {
            super(looper);
        }

        /**
         * setBackground requires API 16, hence the NewApi suppression.
         */
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msgRequest) {
            switch (msgRequest.what) {
            case -0x01: {
                // A message with what -0x01 carries a Drawable in obj; a null drawable is ignored.
                // sharePopup must already exist from showSharePopup when this arrives.
                Drawable drawable = (Drawable) msgRequest.obj;
                if (drawable != null) {
                    sharePopup.getContentView().findViewById(R.id.ll_container).setBackground(drawable);
                    sharePopup.getContentView().findViewById(R.id.ll_container).invalidate();

                }
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * <根据分享选择的方式，调用不同的sdk进行分享>
     * 
     * @param position
     */
    void shareByType(int position) {
        SHARE_MEDIA media;
        // 分享
        switch (position) {
        // 朋友圈
        case 0:
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
            AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "信用评估/分享-朋友圈");
            break;
        // 微信好友
        case 1:
            media = SHARE_MEDIA.WEIXIN;
            AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "信用评估/分享-微信好友");
            break;
        // 新浪微博
        case 2:
            media = SHARE_MEDIA.SINA;
            AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "信用评估/分享-新浪微博");
           
            break;
        // 短信好友
        case 3:
            media = SHARE_MEDIA.SMS;
            AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "信用评估/分享-短信");
            break;
        default:
            media = SHARE_MEDIA.WEIXIN;
            break;
        }
        // 进入分享方法
        shareToMedia(media);
    }

    /**
     * <分享到三方>
     * 
     * @param media
     */
    private void shareToMedia(SHARE_MEDIA media) {
        // SMS bypasses the social service: an ACTION_SENDTO intent with the smsto: scheme carries
        // a body built from the remembered shareText and the share link. A missing SMS app is only
        // logged.
        if (media == SHARE_MEDIA.SMS) {
            try {
                Uri smsToUri = Uri.parse("smsto:");
                String shareSms = activity.getResources().getString(R.string.share_content_sms);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                sendIntent.putExtra("sms_body",
                        MessageFormat.format(shareSms, shareText, ApiConfig.getBaseUrl() + "/share/index.html"));
                activity.startActivity(sendIntent);
            }
            catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        else if ((SHARE_MEDIA.WEIXIN == media || SHARE_MEDIA.WEIXIN_CIRCLE == media) && !AppConfig.wechatInstalled) {
            showToast("请先安装微信~");
        }
        else {
            // Other platforms post through the service only when a network is available, and
            // ShareResultListener receives the outcome.
            if (NetworkUtil.isNetworkAvailable(AnyLoanApplication.getInstance())) {
                umengController.postShare(activity, media, new ShareResultListener(this));
            }else {
            	showToast("网络未连接");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = umengController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    
}
