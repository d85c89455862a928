/*
 * Checks the home tab of MainActivity under Robolectric against the inherited test server. It
 * covers the limit line, announcement, message red point, withdraw and assessment buttons,
 * download prompt, location-based city checks, and the press-back-twice exit. home() builds the
 * activity once startup config loading is done, and runMyLineService() then delivers the limit.
 * Tests that depend on location call locateAt before home(). One limit user is cached in a static
 * field, and the static helpers here are reused by the other tab tests.
 */
package com.solvovia.anyloan.ui.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.Flags;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.NoticeActivity;
import com.solvovia.anyloan.ui.WithDrawActivity;
import com.solvovia.anyloan.util.LocationHelper;
import com.solvovia.anyloan.widget.SwipeWebView;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Map;

/** 首页（MainActivity 的第一个 tab）：额度与状态、公告、消息红点、我要提现、下载提示、定位与城市、退出。 */
public class HomeTabTest extends AppTestSupport {

    /**
     * Unlike EmailLoginTest, this setup does not locate. Tests that need a position call locateAt
     * themselves.
     */
    @Before
    public void loggedOutOnHomeTab() {
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
    }

    /** 额度有效（流程 20）的用户：后台一个姓名只给一个有效额度，故本类用它的测试共用一个 */
    private static Map<String, String> limitUser;

    /**
     * The server login happens only on the first call in this class run. Later calls only re-save
     * the cached credentials, because every test's setup deletes the stored login.
     */
    private static void logInWithLimit() {
        if (limitUser == null) {
            limitUser = logIn("13900050001", 20);
        }
        AnyLoanApplication.getInstance().saveLoginInfo(limitUser.get("ucode"), limitUser.get("token"), "13900050001",
                limitUser.get("ucode"));
    }

    /** 启动页之后的首页；先等启动时的配置同步（ConfigLoadThread）做完，首页按它的公告开关加载公告 */
    public static MainActivity home() {
        // Waits at most 50 × 200 ms, that is 10 s, for the config thread to end, then carries on
        // regardless.
        for (int i = 0; i < 50 && configLoading(); i++) {
            settle(200);
        }
        settle();
        // setup() takes the activity through create, start, resume and visible before the final
        // settle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static boolean configLoading() {
        // The config thread is found by its class name among all live threads.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getClass().getName().equals("com.solvovia.anyloan.ConfigLoadThread")) {
                return true;
            }
        }
        return false;
    }

    /** 运行首页启动的 MyLineService（IntentService），等它的广播送到 */
    public static void runMyLineService() {
        Intent svc;
        // Drains the whole started-service queue and runs only the MyLineService intents. The
        // final settle lets the main thread take the service's broadcast.
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLineService.class.getName().equals(svc.getComponent().getClassName())) {
                Robolectric.buildService(MyLineService.class, svc).create().startCommand(0, 1);
            }
        }
        settle();
    }

    /** 设备的 GPS 位置。LocationHelper 是进程内单例，其定位客户端绑着创建它的 Application；每个测试有新的 Application，故先丢掉前面测试留下的 */
    private static void locateAt(double lat, double lng) throws Exception {
        // Same reset as locatedInShanghai, but with the coordinates passed in by the caller.
        Field instance = LocationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        // Reads the body text of the latest no-title dialog, which is used both for the prompts
        // and for the city refusal.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no_title_one)).getText().toString();
    }

    /** MyLineService 取回额度，myline_success 经 MylineRecevier 让首页显示金额、有效期，状态 2 不显示按钮 */
    @Test
    public void limitAndStateComeFromMyLineService() {
        logInWithLimit();
        MainActivity main = home();
        runMyLineService();
        assertEquals("我的额度（元）", text(main, R.id.main_text_one));
        // The server's amount is shown with thousands grouping.
        assertEquals("70,000", text(main, R.id.main_text_money));
        assertTrue(text(main, R.id.main_text).matches("额度有效期至\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_text_rel).getVisibility());
        assertEquals(20, PrefsStore.getFlowStatus(main));
    }

    /** 取额度出错（登录已过期，5003）：myline_false 让首页 10 秒后由闹钟再启动 MyLineService */
    @Test
    public void failedLimitLoadRetriesByAlarm() {
        logInWithLimit();
        home();
        // Swapping the token for "expired" after the home screen exists makes the next
        // MyLineService call fail.
        AnyLoanApplication.getInstance().saveLoginInfo(limitUser.get("ucode"), "expired", "13900050001",
                limitUser.get("ucode"));
        long before = System.currentTimeMillis();
        runMyLineService();
        android.app.AlarmManager am = (android.app.AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // before is taken before the service runs, so a trigger time at least 9000 ms later allows
        // one second of slack on the retry delay.
        assertTrue(alarm.getTriggerAtMs() >= before + 9000);
        assertEquals(MyLineService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** 公告栏显示后台的公告，点击在 NoticeActivity 中打开后台提供的页面 */
    @Test
    public void announcementOpensItsPage() {
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.homepage_re_message).getVisibility());
        assertEquals("嘉禾金融新版上线，提现更快捷", text(main, R.id.homepage_te_message));
        assertEnded(LoginRunnable.class);
        main.findViewById(R.id.homepage_re_message).performClick();
        NoticeActivity notice = next(main, NoticeActivity.class);
        SwipeWebView web = notice.findViewById(R.id.notive_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page address is built on the test server's base URL.
        assertEquals(server.baseUrl() + "/notice/2016-new-version.html", url);
    }

    /** 新注册用户有一条未读的个人消息，标题栏消息图标显示红点 */
    @Test
    public void newMessageShowsRedPoint() {
        logIn("13900050003", 0);
        MainActivity main = home();
        assertTrue(redPointShown(main.findViewById(R.id.iv_title_right)));
    }

    /** 红点规则：hasNew 为 1 才置位、否则清除；三个标志任一为真才显示红点 */
    @Test
    public void redPointFollowsTheThreeFlags() {
        logIn("13900050004", 0);
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // 86400000 ms is one day, so read times set to tomorrow mark every message as read. The
        // test expects home() to clear the flags it set to true here.
        String later = String.valueOf(System.currentTimeMillis() + 86400000L);
        prefs.setSystemMsgTime(later);
        prefs.setActionMsgTime(later);
        prefs.setPersonalMsgTime(later);
        Flags.hasNewSystemMsg = Flags.hasNewActionMsg = Flags.hasNewPersonalMsg = true;
        MainActivity allRead = home();
        assertFalse(Flags.hasNewSystemMsg || Flags.hasNewActionMsg || Flags.hasNewPersonalMsg);
        assertFalse(redPointShown(allRead.findViewById(R.id.iv_title_right)));

        // Resetting only the action time to "0" makes just the action messages unread again.
        prefs.setActionMsgTime("0");
        MainActivity actionUnread = home();
        assertTrue(Flags.hasNewActionMsg);
        assertFalse(Flags.hasNewSystemMsg || Flags.hasNewPersonalMsg);
        assertTrue(redPointShown(actionUnread.findViewById(R.id.iv_title_right)));
    }

    /** 未登录时“我要提现”打开登录 */
    @Test
    public void withdrawWhenLoggedOutOpensLogin() {
        MainActivity main = home();
        main.findViewById(R.id.tv_loan_money).performClick();
        next(main, LoginActivity.class);
    }

    /** 额度有效时“我要提现”定位、确认城市开通后进入提现 */
    @Test
    public void withdrawWithValidLimitOpensWithdrawal() throws Exception {
        logInWithLimit();
        // The test expects the server to treat this position as an opened city.
        locateAt(39.92, 116.45);
        MainActivity main = home();
        runMyLineService();
        main.findViewById(R.id.tv_loan_money).performClick();
        settle();
        next(main, WithDrawActivity.class);
    }

    /** 下载提示框的“去贷嘛”关闭提示并在浏览器打开下载页 */
    @Test
    public void downloadPromptOpensTheBrowser() {
        MainActivity main = home();
        main.findViewById(R.id.main_text_rel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("钱相随隐退江湖，“贷嘛”强势来袭~", dialogText());
        // Taken before the click, so the assertNull at the end proves the prompt started nothing
        // on its own.
        Intent none = shadowOf(main).getNextStartedActivity();
        dialog.findViewById(R.id.bt_dialog_one).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://app.example/wap/download/101", browse.getDataString());
        assertFalse(dialog.isShowing());
        assertNull(none);
    }

    /** 没有额度时“信用评估”定位，保存经纬度，城市开通则进入信用评估 */
    @Test
    public void assessmentInSupportedCityGoesOn() throws Exception {
        logIn("13900050007", 0);
        locateAt(31.22, 121.48);
        MainActivity main = home();
        runMyLineService();
        assertEquals("您现在还没有额度，赶紧去评估吧", text(main, R.id.main_text));
        main.findViewById(R.id.main_text_assess).performClick();
        settle();
        // Latitude and longitude are stored as strings, exactly as located.
        assertEquals("31.22", PrefsStore.getLatitude(main));
        assertEquals("121.48", PrefsStore.getLongitude(main));
        next(main, CreditEvaluationActivity.class);
    }

    /** 城市未开通时提示“业务还未对您的城市进行开放”，不进入提现 */
    @Test
    public void withdrawInUnsupportedCityIsRefused() throws Exception {
        logInWithLimit();
        // The test expects the server to treat this position as a city that is not opened.
        locateAt(30.57, 104.07);
        MainActivity main = home();
        runMyLineService();
        main.findViewById(R.id.tv_loan_money).performClick();
        settle();
        assertEquals("抱歉，业务还未对您的城市进行开放", dialogText());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** 按一次返回键提示，两秒内再按结束进程（System.exit 由测试的 SecurityManager 拦下）；两秒后复位，再按只提示 */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // records is cleared so that the killProcess check sees only this test's calls.
        MobclickAgent.records.clear();
        // The manager turns System.exit into a SecurityException carrying the exit status. Its
        // empty checkPermission lets every other check pass, including the one
        // setSecurityManager(null) makes in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            try {
                main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("the second press did not end the process");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
            assertTrue(MobclickAgent.records.contains("killProcess"));
            // Sleeping 3 s passes the two-second window. Resetting ShadowToast ensures the next
            // assertion sees only the new prompt.
            Thread.sleep(3000);
            ShadowToast.reset();
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // MainExitResetTask clears the flag again before later tests
            Thread.sleep(3000);
        } finally {
            // Removes the manager even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
    }
}
