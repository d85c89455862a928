/*
 * Covers CreditEvaluationActivity, which shows a fragment chosen from the flow status and the
 * backend's answers: AccountSelectFragment, CreditForecastFragment, RejectLoanFragment or
 * EmailFragment. Before each test the cached login is removed, the home tab is selected and the
 * device is placed in Shanghai. A test then logs a user in with saveLoginInfo, using ids from
 * server.prepare, and builds the screen through evaluationAnew. The backend gives one active limit
 * per holder name, so the user prepared for the limit and share tests is kept in a static field
 * and reused.
 */
package com.solvovia.anyloan.ui.credit;

import static com.solvovia.anyloan.ui.credit.EmailLoginTest.current;
import static com.solvovia.anyloan.ui.credit.EmailLoginTest.evaluation;
import static com.solvovia.anyloan.ui.credit.EmailLoginTest.locatedInShanghai;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.WithDrawActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** 信用评估：持卡人姓名、额度预估及其规则、分享额度、拒贷页。 */
public class CreditLimitTest extends AppTestSupport {

    @Before
    public void loggedOutOnHomeTab() throws Exception {
        // Removing the cached login info starts each test logged out; tests that need a user save
        // one again.
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
        locatedInShanghai();
    }

    /** 额度界面是单例，随它的 Activity 销毁而清空；测试里前一个 Activity 不销毁，故进入信用评估前清空 */
    private static CreditEvaluationActivity evaluationAnew() {
        try {
            // Reflection sets the private static field instance to null; if the field is missing,
            // the test ends with an IllegalStateException.
            Field instance = CreditForecastFragment.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return evaluation();
    }

    /** 该手机号的用户解析了 mailbox 的账单并选定持卡人 holder（流程 20）后，进入信用评估 */
    private static CreditEvaluationActivity forecastOf(String phone, String mailbox, String holder) {
        // prepare sets up the user's password, mailbox and holder and returns the ids read below
        // (ucode and token).
        return forecastOf(phone, server.prepare(phone, "abc123", mailbox, holder));
    }

    private static CreditEvaluationActivity forecastOf(String phone, Map<String, String> id) {
        // ucode is passed twice, as both the first and the last argument.
        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), id.get("token"), phone, id.get("ucode"));
        CreditEvaluationActivity act = evaluationAnew();
        // settle lets the backend answer arrive, so the fragment is chosen before the test reads
        // it.
        settle();
        return act;
    }

    /** 王五（wangwu@qq.com，一张 30000 的卡）：后台一个姓名只给一个有效额度，额度与分享共用这个用户 */
    private static Map<String, String> wangwu;

    private static CreditEvaluationActivity forecastOfWangwu() {
        // Prepared only once and then reused, so both the limit and the share tests use the one
        // user holding this name's active limit.
        if (wangwu == null) {
            wangwu = server.prepare("13900080021", "abc123", "wangwu@qq.com", "王五");
        }
        return forecastOf("13900080021", wangwu);
    }

    private static String text(CreditEvaluationActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static String rejection(CreditEvaluationActivity act) {
        // Valid only while current(act) is a RejectLoanFragment; otherwise the cast throws.
        return ((TextView) ((RejectLoanFragment) current(act)).getView().findViewById(R.id.lable_description))
                .getText().toString();
    }

    /** 账单上的持卡人姓名列出；确认其一后流程状态 20，进入额度预估 */
    @Test
    public void confirmedAccountHolderMovesTheFlowOn() {
        // The user starts at flow 10, before any holder is confirmed; confirming moves the backend
        // to 20.
        Map<String, String> id = server.prepare("13900080011", "abc123", 10);
        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), id.get("token"), "13900080011", id.get("ucode"));
        CreditEvaluationActivity act = evaluationAnew();
        AccountSelectFragment accounts = (AccountSelectFragment) current(act);
        // Exactly one holder-name row is listed for this bill.
        assertEquals(1, accounts.accountContainer.getChildCount());
        accounts.accountContainer.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's right button accepts the holder; settle lets the backend update
        // arrive before the checks.
        confirm.findViewById(R.id.bt_dialog_no_title_right).performClick();
        settle();
        assertEquals("张三", PrefsStore.getEmailAccount(act));
        assertEquals(20, server.flowStatusOf("13900080011"));
        assertTrue(current(act) instanceof CreditForecastFragment);
    }

    /** 额度、卡等级与说明；标题右边可分享；“我要提现”进入提现并关闭信用评估 */
    @Test
    public void forecastShowsLimitAndLeadsToWithdraw() {
        CreditEvaluationActivity act = forecastOfWangwu();
        // The amount is shown with grouping commas; the card type and percentile text come with
        // the same evaluation.
        assertEquals("60,000", text(act, R.id.tv_amount));
        assertEquals("白金卡", text(act, R.id.tv_card_type));
        assertEquals("您的额度已经击败了全国80%的用户", text(act, R.id.tv_credit_desc));
        assertEquals(20, PrefsStore.getFlowStatus(act));
        act.findViewById(R.id.btn_next).performClick();
        // The started intent is read from the shadow, and the evaluation screen finishes as it
        // hands off to the withdrawal.
        Intent withdraw = shadowOf(act).getNextStartedActivity();
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** 拒贷页：同名已有有效额度（1007）、账单不足（4001）、评估未通过（21）各有说明 */
    @Test
    public void limitFollowsTheHoldersBills() {
        // The first user takes the holder name's active limit, so a second user with the same
        // mailbox and holder gets the 1007 rejection text.
        forecastOf("13900080031", "lisi@126.com", "李四");
        CreditEvaluationActivity act = forecastOf("13900080032", "lisi@126.com", "李四");
        assertEquals("15天内测评过额度,\r\n不需要再测评", rejection(act));

        // The same mailbox under a different holder name has too little bill data, code 4001.
        act = forecastOf("13900080033", "lisi@126.com", "李小四");
        assertEquals("呃，您太低调啦，\r\n账单不足无法评估哦~", rejection(act));

        act = forecastOf("13900080034", "sunqi@sohu.com", "孙七");
        assertEquals(21, PrefsStore.getFlowStatus(act));
        // The retry date depends on the day the test runs, so it is matched by pattern as four,
        // two and two digits.
        assertTrue(rejection(act).matches("很抱歉，您的额度评估未通过，\n请于\\d{4}年\\d{2}月\\d{2}日后再来评估哦~"));
    }

    /** 分享弹框随额度出现；朋友圈、微博经分享服务发出额度与链接，短信交给短信应用；没装微信时提示 */
    @Test
    public void shareSendsTheLimit() {
        CreditEvaluationActivity act = forecastOfWangwu();
        CreditForecastFragment forecast = (CreditForecastFragment) current(act);
        // Index 1 with no messenger package installed only shows the install prompt; indices 0, 2
        // and 3 are checked below.
        shareTo(forecast, 1);
        assertEquals("您目前的微信版本过低或未安装微信，需要安装微信才能使用", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionName = "6.3.13";
        // Once the package is installed through the shadow PackageManager the install check
        // passes; layout_right reopens the popup before each further share.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        act.findViewById(R.id.layout_right).performClick();
        shareTo(forecast, 0);
        // Each entry in UMSocialService.shares starts with the target name and an arrow; the last
        // entry is the share just sent.
        List<String> shares = UMSocialService.shares;
        assertTrue(shares.get(shares.size() - 1).startsWith("WEIXIN_CIRCLE -> "));
        assertTrue(shares.get(shares.size() - 1).contains("60,000元"));
        assertEquals("分享成功~", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.layout_right).performClick();
        shareTo(forecast, 2);
        // The microblog share text holds the limit and the share page link built from
        // server.baseUrl().
        assertTrue(shares.get(shares.size() - 1).contains("60,000元信用额度，快来试试吧！" + server.baseUrl() + "/share/index.html"));

        act.findViewById(R.id.layout_right).performClick();
        shareTo(forecast, 3);
        // SMS bypasses the share service: an smsto: intent carrying the text in the sms_body extra
        // is started instead.
        Intent sms = shadowOf(act).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("我在钱相随获得了60,000元信用额度，快来试试吧！" + server.baseUrl() + "/share/index.html",
                sms.getStringExtra("sms_body"));
    }

    /** 等分享弹框铺好背景，再点其中一项，让分享服务的应答送到 */
    private static void shareTo(CreditForecastFragment forecast, int target) {
        settle();
        // The grid item is clicked with a null view, using the index as both position and id.
        forecast.sharePopup.getContentView().<GridView>findViewById(R.id.grid_share).performItemClick(null, target, target);
        // Idling the main looper delivers the share service's reply, which produces the success
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 评估未通过（未登录）可换个邮箱重来；提现失败可拨打客服电话；其余拒贷原因的说明；返回键问过再退出信用评估 */
    @Test
    public void rejectionOffersAnotherMailboxOrTheServiceLine() {
        // Flow 21 with nobody logged in shows the mailbox retry text; btn_go then switches to
        // EmailFragment.
        PrefsStore.saveFlowStatus(RuntimeEnvironment.getApplication(), 21);
        CreditEvaluationActivity act = evaluationAnew();
        assertEquals("很抱歉，您的额度评估未通过，\n换个邮箱试试吧~", rejection(act));
        act.findViewById(R.id.btn_go).performClick();
        settle();
        assertTrue(current(act) instanceof EmailFragment);

        // Flow 98 hides btn_go and offers the service line instead; confirming the call dialog
        // starts an ACTION_CALL intent, recorded on the application.
        PrefsStore.saveFlowStatus(RuntimeEnvironment.getApplication(), 98);
        act = evaluationAnew();
        assertEquals(View.GONE, act.findViewById(R.id.btn_go).getVisibility());
        act.findViewById(R.id.tv_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.action_right).performClick();
        Intent dial = shadowOf(AnyLoanApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008201234", dial.getDataString());

        // onFragmentSwitch is called directly to show each remaining rejection type. Low score
        // brings btn_go back, and recent reject shows tv_why.
        act.onFragmentSwitch(current(act), RejectLoanFragment.newInstance(RejectLoanFragment.TYPE_LOW_SCORE));
        settle();
        assertEquals("呃，您太低调啦，\r\n没有账单无法评估哦~", rejection(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_go).getVisibility());
        act.onFragmentSwitch(current(act), RejectLoanFragment.newInstance(RejectLoanFragment.TYPE_RECENT_REJECT));
        settle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_why).getVisibility());
        act.onFragmentSwitch(current(act), RejectLoanFragment.newInstance(RejectLoanFragment.TYPE_SYSTEM_ERROR));
        settle();
        assertEquals("系统异常,\r\n请您稍后再试", rejection(act));

        // Back first asks for confirmation; the right button confirms and finishes the activity.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出信用评估吗？",
                ((TextView) exit.findViewById(R.id.tv_dialog_no_title)).getText().toString());
        exit.findViewById(R.id.bt_dialog_no_title_right).performClick();
        assertTrue(act.isFinishing());
    }
}
