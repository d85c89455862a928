/*
 * Exercises the credit evaluation's mailbox login end to end under Robolectric, against the
 * inherited test server. Each test logs a phone number in, opens the evaluation screen from the
 * home screen, submits the mailbox form, and then runs the status service by hand. The helpers
 * chain in a fixed order: evaluation() needs home() and runMyLineService() first, submit() works
 * on the fragment that current() returns, and poll() consumes the services and alarms the app has
 * queued. HomeExpiredLimitTest reuses these static helpers. Setup resets the shared state: the
 * cached login, the static selected tab and the location singleton.
 */
package com.solvovia.anyloan.ui.credit;

import static com.solvovia.anyloan.ui.credit.HomeTabTest.home;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.runMyLineService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.EmailLoginStatusService;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.views.ImageVerifyDialog;
import com.solvovia.anyloan.ui.views.SinglePasswordDialog;
import com.solvovia.anyloan.util.LocationHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** 信用评估：邮箱登录、登录/解析状态查询、邮箱图片验证码与独立密码、账单解析进度。 */
public class EmailLoginTest extends AppTestSupport {

    /**
     * Every test starts logged out on tab 0. Locating runs last here because the mailbox login
     * needs a fix before it submits.
     */
    @Before
    public void loggedOutOnHomeTab() throws Exception {
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
        locatedInShanghai();
    }

    /** 设备在上海（邮箱登录前先定位）。LocationHelper 是进程内单例，绑着创建它的 Application，故先丢掉前面测试留下的 */
    public static void locatedInShanghai() throws Exception {
        // Reflection clears the private static singleton, so the next LocationHelper is built
        // against this test's Application instead of one left over from an earlier test.
        Field instance = LocationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on and the GPS provider enabled before the fix is simulated, so the
        // provider reports as usable.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.22);
        fix.setLongitude(121.48);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** 主界面取回流程状态后，由 CreditEvaluationActivity.launch 进入信用评估（首页“信用评估”、额度过期提示框都这样进入） */
    static CreditEvaluationActivity evaluation() {
        // The order matters: launch is called only after runMyLineService has let the main screen
        // receive its flow status.
        MainActivity main = home();
        runMyLineService();
        CreditEvaluationActivity.launch(main);
        // next, from the support class, returns the started CreditEvaluationActivity. settle then
        // runs pending main-thread work so current() can find its first fragment.
        CreditEvaluationActivity act = next(main, CreditEvaluationActivity.class);
        settle();
        return act;
    }

    static Fragment current(CreditEvaluationActivity act) {
        // Returns whatever fragment fills fragment_container. Callers cast it to the screen they
        // expect (EmailFragment, EvaluationData, AccountSelectFragment, RejectLoanFragment), so an
        // unexpected screen fails the cast.
        return act.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** 在邮箱登录界面填写并点“确定”（定位后登录） */
    static EmailFragment submit(CreditEvaluationActivity act, String mailbox, String password) {
        // The cast throws if the container no longer holds the login screen. The settle after the
        // click lets the login request's callbacks reach the UI.
        EmailFragment email = (EmailFragment) current(act);
        email.emailInput.setText(mailbox);
        email.passwordInput.setText(password);
        email.loginButton.performClick();
        settle();
        return email;
    }

    /**
     * 运行已启动的 EmailLoginStatusService，再运行闹钟排定的下一次（5 秒后），至多 times 次；返回查询次数。
     * 每次等服务的工作线程做完，再让主线程收下它的广播；没有下一次即停。
     */
    static int poll(int times) throws Exception {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // mServiceLooper is IntentService's private worker looper. Reading it by reflection lets
        // the test idle that looper, so onHandleIntent runs before the poll is counted.
        Field looper = IntentService.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        int polls = 0;
        // The ten-second grace period applies only before the first query, while the app's login
        // thread may not yet have started the service.
        long firstBy = System.currentTimeMillis() + 10000;
        while (polls < times) {
            // A service that is already started is taken first. Only when none is queued does the
            // loop take the next scheduled alarm and replay the intent saved in its PendingIntent,
            // which is the follow-up query.
            Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (svc == null) {
                ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
                if (alarm == null) {
                    // 第一次查询可能还要等 App 的线程启动服务
                    if (polls == 0 && System.currentTimeMillis() < firstBy) {
                        settle(100);
                        continue;
                    }
                    // The loop stops when neither a started service nor an alarm is left, so the
                    // result can be below times. For example, a mailbox that finishes parsing
                    // makes poll(10) return less than 10.
                    break;
                }
                svc = shadowOf(alarm.operation).getSavedIntent();
            }
            // Queued intents for other components are taken off the queue but neither run nor
            // counted, and the loop goes on to the next one.
            if (EmailLoginStatusService.class.getName().equals(svc.getComponent().getClassName())) {
                EmailLoginStatusService service = Robolectric.buildService(EmailLoginStatusService.class, svc)
                        .create().startCommand(0, 1).get();
                shadowOf((Looper) looper.get(service)).idle();
                polls++;
                settle(500);
            }
        }
        return polls;
    }

    static String toastText() {
        // Reads the message by id from the toast's own layout, for toasts whose text sits in that
        // view. Other checks use getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_messeage)).getText().toString();
    }

    /** 后缀补全；空项不能提交、邮箱格式先校验；登录后存下 asuId 与 appEmailKey 并启动状态查询服务 */
    @Test
    public void mailboxLoginStoresKeysAndStartsPolling() {
        // Flow status 0 gives a user with no limit, so the evaluation opens on the mailbox login.
        // The returned map's asuId is compared with the stored uid later.
        Map<String, String> id = logIn("13900080001", 0);
        CreditEvaluationActivity act = evaluation();
        EmailFragment email = (EmailFragment) current(act);
        // The partial address yields suggestions in adapter order, 163 first and then 126. With
        // the password still empty, the confirm button stays disabled.
        email.emailInput.setText("zhangsan@1");
        assertEquals("zhangsan@163.com", email.emailInput.getAdapter().getItem(0));
        assertEquals("zhangsan@126.com", email.emailInput.getAdapter().getItem(1));
        assertFalse(email.loginButton.isEnabled());

        // An address without a domain is rejected on the device: a toast appears and the stored
        // email key stays an empty string.
        submit(act, "zhangsan", "mail163pwd");
        assertEquals("请输入正确的邮箱", toastText());
        assertEquals("", PrefsStore.getEmailKey(act));

        submit(act, "zhangsan@163.com", "mail163pwd");
        assertEquals(id.get("asuId"), PrefsStore.getUid(act));
        assertTrue(PrefsStore.getEmailKey(act).startsWith("EK"));
        // Other started services, such as the home screen's MyLineService, can be queued ahead, so
        // the loop skips them until it reaches the status service.
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!EmailLoginStatusService.class.getName().equals(svc.getComponent().getClassName())) {
            svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service intent must carry exactly the key stored after login.
        assertEquals(PrefsStore.getEmailKey(act), svc.getStringExtra(EmailLoginStatusService.EMAIL_EXTRA_KEY));
    }

    /** 邮箱登录出错：不认识的邮箱由登录接口拒绝（1003）；密码错由状态查询报出，查询就此停止，仍在登录界面 */
    @Test
    public void unknownMailboxOrWrongPasswordIsRefused() throws Exception {
        // The unknown mailbox is refused by the login call itself, before any status query.
        logIn("13900080002", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "nobody@163.com", "mail163pwd");
        assertEquals("请填写正确的用户名或密码", ShadowToast.getTextOfLatestToast());

        submit(act, "zhangsan@163.com", "wrong");
        // A result of 2 means the wrong password is reported on the second query, and no further
        // query is scheduled after it.
        assertEquals(2, poll(10));
        assertEquals("用户名或者密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(current(act) instanceof EmailFragment);
    }

    /** 服务一次次查询：登录中、登录成功后转入解析进度界面，解析成功存流程状态 10，查询结束 */
    @Test
    public void pollingFollowsTheMailboxUntilBillsAreParsed() throws Exception {
        logIn("13900080003", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "zhangsan@163.com", "mail163pwd");
        // Three queries take the mailbox from logging in to login success, which swaps in the
        // parsing-progress fragment.
        assertEquals(3, poll(3));
        assertEquals("邮箱登录成功，正在解析账单", ShadowToast.getTextOfLatestToast());
        assertTrue(current(act) instanceof EvaluationData);
        // Parse success schedules no more queries, so the count stays under 10. Flow status 10 is
        // then checked both locally and on the server.
        assertTrue(poll(10) < 10);
        assertEquals(10, PrefsStore.getFlowStatus(act));
        assertEquals(10, server.flowStatusOf("13900080003"));
    }

    /** 邮箱要图片验证码或独立密码：填错再要一次（独立密码带上错误说明），填对后查询继续 */
    @Test
    public void imageCodeAndIndependentPasswordLetPollingGoOn() throws Exception {
        logIn("13900080004", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "lisi@126.com", "mail126pwd");
        // Three queries reach the state where this mailbox asks for an image code, shown as a
        // bitmap in the dialog.
        poll(3);
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image instanceof ImageVerifyDialog);
        assertTrue(((ImageView) image.findViewById(R.id.img_verify_code)).getDrawable() instanceof BitmapDrawable);
        ((TextView) image.findViewById(R.id.et_fast_taobao_vifity)).setText("0000");
        image.findViewById(R.id.btn_right).performClick();
        settle();
        poll(2);
        assertFalse(image.isShowing());
        image = ShadowDialog.getLatestDialog();
        assertTrue(image instanceof ImageVerifyDialog && image.isShowing());
        ((TextView) image.findViewById(R.id.et_fast_taobao_vifity)).setText(server.lastCheckCode("lisi@126.com"));
        image.findViewById(R.id.btn_right).performClick();
        settle();
        poll(2);
        assertTrue(current(act) instanceof EvaluationData);

        // The second half uses a new user and a fresh evaluation screen, this time for the
        // independent-password case.
        logIn("13900080005", 0);
        act = evaluation();
        submit(act, "wangwu@qq.com", "qqmailpwd");
        poll(3);
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof SinglePasswordDialog);
        ((TextView) password.findViewById(R.id.et_fast_taobao_vifity)).setText("nope");
        password.findViewById(R.id.btn_right).performClick();
        settle();
        poll(2);
        password = ShadowDialog.getLatestDialog();
        assertEquals("独立密码错误，请重新输入", ((TextView) password.findViewById(R.id.tv_tips)).getText().toString());
        ((TextView) password.findViewById(R.id.et_fast_taobao_vifity)).setText("qqsecond");
        password.findViewById(R.id.btn_right).performClick();
        settle();
        poll(2);
        assertTrue(current(act) instanceof EvaluationData);
    }

    /** 解析进度由三个计时器走到 100%，其间取回账单上的持卡人姓名，进入账户选择 */
    @Test
    public void billParsingProgressEndsWithAccountHolders() throws Exception {
        logIn("13900080006", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "zhangsan@163.com", "mail163pwd");
        // Ten queries run through to parse success. Settling for 22000 ms then gives the three
        // progress timers time to reach 100% and move on to account selection.
        poll(10);
        EvaluationData parsing = (EvaluationData) current(act);
        settle(22000);
        assertEquals("100%", parsing.progressText.getText().toString());
        AccountSelectFragment accounts = (AccountSelectFragment) current(act);
        assertEquals(1, accounts.accountContainer.getChildCount());
        // accountSelection is static on EvaluationData and holds the holder names taken from the
        // bill.
        assertEquals("张三", EvaluationData.accountSelection.getAccount().get(0));
    }

    /** 账单解析出错：邮箱里没有信用卡账单，解析失败，进入拒贷页“解析失败” */
    @Test
    public void mailboxWithoutBillsEndsInParseFailure() throws Exception {
        logIn("13900080007", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "zhaoliu@sina.com", "sinapwd");
        // This mailbox has no card bills, so the queries end on the reject screen instead of the
        // progress screen.
        poll(10);
        RejectLoanFragment reject = (RejectLoanFragment) current(act);
        assertEquals("解析失败,\r\n请退出重新解析。",
                ((TextView) reject.getView().findViewById(R.id.lable_description)).getText().toString());
    }
}
