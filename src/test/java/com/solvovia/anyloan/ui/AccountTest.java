/*
 * Drives the account flows through the real screens against the test BackendServer: registering
 * with an SMS code and its refusals, reading the agreement, logging in and out, an expired token,
 * and retrying the push alias. Before each test the cached login is deleted and the static
 * MainActivity.selectedTab is reset, because a static value would otherwise carry over from an
 * earlier test. Screens are reached by clicking and then building the started activity with
 * next(). Results between screens are passed on by hand with receiveResult. The helpers below wait
 * by running the looper until a toast, a flag or a view state appears.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.util.PushAliasManager;
import com.solvovia.anyloan.widget.RedPointImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.d;

/** 账户：注册、用户协议、登录、退出、推送别名、登录失效，都从 MainActivity 起。 */
public class AccountTest extends AppTestSupport {

    @Before
    public void loggedOutOnHomeTab() {
        // Every test starts logged out unless it logs in itself; without the reset, the tab picked
        // in an earlier test would become the starting tab.
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
    }

    private static MainActivity main() {
        // The settle lets the home screen's first requests to the backend finish before a test
        // clicks anything.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** RegisterActivity 的按钮经 ClickDebouncer：两次点击之间至少 700 ms */
    private static void debouncedClick(Activity a, int id) {
        // 3.2 s of looper time before the click is well past the 700 ms gap, so a click that comes
        // soon after the previous one is not dropped.
        settle(3200);
        a.findViewById(id).performClick();
        settle();
    }

    /** 让主线程与 App 的请求线程运行，直到 done 成立（至多约 10 秒） */
    private static void await(BooleanSupplier done) {
        // Each round idles the looper 400 ms and sleeps 100 ms of real time, so 100 rounds allow
        // about 40 s of looper time; a condition that already holds skips the wait.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settle(400);
        }
    }

    private static void awaitToast(String text) {
        // The assert after the wait reports the actual latest toast text if the wait ran out.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** ToastUtils.showInputErrorToast 的文字（自定义视图的 Toast） */
    private static String inputError() {
        // Input errors come in a toast with its own layout, so the text is read from the
        // tv_messeage view inside that layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_messeage)).getText().toString();
    }

    /** 运行 Android 会运行的、已被启动的 MyLineService */
    private static void runMyLineService() {
        Intent svc;
        // Drains every started-service intent; only MyLineService intents are created and receive
        // onStartCommand (flags 0, start id 1), and the rest are dropped.
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLineService.class.getName().equals(svc.getComponent().getClassName())) {
                Robolectric.buildService(MyLineService.class, svc).create().startCommand(0, 1);
            }
        }
        settle();
    }

    /** 我的 → 登录 → 注册：取短信验证码、注册即登录，别名设为用户 ID，注册页与登录页带结果关闭，主页转到“我的” */
    @Test
    public void registerWithSmsCode() {
        MainActivity main = main();
        // While logged out, the Mine tab starts LoginActivity, which next() checks and builds.
        main.findViewById(R.id.main_tab_rb_2).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.layout_right).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.et_loginName, "13900040001");
        debouncedClick(reg, R.id.btn_getcode);
        Button codeButton = reg.findViewById(R.id.btn_getcode);
        // A successful code request disables the button, so the wait ends once the server has
        // answered.
        await(() -> !codeButton.isEnabled());
        assertFalse(codeButton.isEnabled());
        // The code is read from the server's record of the SMS it sent, as a user would read it
        // from the message.
        String code = server.lastSmsCode("13900040001");
        // The button shows a countdown of digits followed by S后重发, for example 60S后重发.
        assertTrue(codeButton.getText().toString().matches("\\d+S后重发"));

        type(reg, R.id.et_loginPsw, "abc123");
        type(reg, R.id.et_validatecode, code);
        ((CheckBox) reg.findViewById(R.id.ck_protocol)).setChecked(true);
        debouncedClick(reg, R.id.btn_register);
        await(reg::isFinishing);
        assertTrue(reg.isFinishing());
        // RegisterActivity finishes with result code 10; that same code is handed to LoginActivity
        // below.
        assertEquals(10, shadowOf(reg).getResultCode());
        LoginInfo info = AnyLoanApplication.getInstance().getLoginInfo();
        assertEquals("13900040001", info.getLoginName());
        // The server now holds the number at flow status 0, the status of a freshly registered
        // user here.
        assertEquals(0, server.flowStatusOf("13900040001"));
        assertEquals(info.getUserId(), d.alias);

        // Passing the register result to LoginActivity makes it finish with RESULT_LOGIN; passing
        // that on to MainActivity switches it to tab 1.
        shadowOf(login).receiveResult(reg.getIntent(), 10, null);
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.RESULT_LOGIN, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(login.getIntent(), LoginActivity.RESULT_LOGIN, null);
        assertEquals(1, MainActivity.selectedTab);
    }

    /** 注册出错：空或错的手机号、短密码在请求前被拒；已注册的手机号、错的验证码显示后台的提示，不登录 */
    @Test
    public void registerRefusals() {
        // A number registered beforehand, so that the code request for it is refused by the
        // server.
        server.prepare("13900040002", "abc123", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.layout_right).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        // With the phone field empty, the click is refused on the device with an input-error
        // toast.
        debouncedClick(reg, R.id.btn_getcode);
        assertEquals("请填写手机号码", inputError());
        // A number starting with 12 is refused as malformed, and lastSmsCode being null shows no
        // request reached the server.
        type(reg, R.id.et_loginName, "12900040003");
        debouncedClick(reg, R.id.btn_getcode);
        assertEquals("请填写正确的手机号码", inputError());
        assertNull(server.lastSmsCode("12900040003"));

        type(reg, R.id.et_loginName, "13900040002");
        debouncedClick(reg, R.id.btn_getcode);
        awaitToast("该手机号已注册，请直接登录");
        // After the server's refusal, the code button stays enabled, unlike after a successful
        // request.
        assertTrue(reg.findViewById(R.id.btn_getcode).isEnabled());

        type(reg, R.id.et_loginName, "13900040003");
        debouncedClick(reg, R.id.btn_getcode);
        await(() -> !reg.findViewById(R.id.btn_getcode).isEnabled());
        // abc12 has five characters, below the 6–16 range, so it is refused before any request.
        type(reg, R.id.et_loginPsw, "abc12");
        type(reg, R.id.et_validatecode, "000000");
        ((CheckBox) reg.findViewById(R.id.ck_protocol)).setChecked(true);
        debouncedClick(reg, R.id.btn_register);
        assertEquals("密码长度为6~16位", inputError());
        type(reg, R.id.et_loginPsw, "abc123");
        String code = server.lastSmsCode("13900040003");
        // Chooses a code certain to differ from the one sent: 111111 if the server happened to
        // send 000000, otherwise 000000.
        type(reg, R.id.et_validatecode, code.equals("000000") ? "111111" : "000000");
        debouncedClick(reg, R.id.btn_register);
        awaitToast("验证码错误或已过期");
        assertFalse(reg.isFinishing());
        assertFalse(AnyLoanApplication.getInstance().isLoggedIn());
        // -1 means the server has no account for the number, so the failed register created
        // nothing.
        assertEquals(-1, server.flowStatusOf("13900040003"));
    }

    /** 注册页的协议链接打开 ProtocolActivity，开头一段和 11 条条款（标题、正文）来自 assets */
    @Test
    public void readUserAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.layout_right).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        debouncedClick(reg, R.id.tv_protocol);
        ProtocolActivity protocol = next(reg, ProtocolActivity.class);
        LinearLayout content = protocol.findViewById(R.id.llyt_content);
        // One intro view plus 11 clauses of two views each makes 23 children; the 11th title sits
        // at 1 + 10 * 2 = 21, and its body at 22.
        assertEquals(1 + 11 * 2, content.getChildCount());
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("欢迎使用"));
        assertEquals("一、协议范围", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("十一、其他", ((TextView) content.getChildAt(21)).getText().toString());
        assertTrue(((TextView) content.getChildAt(22)).getText().length() > 0);
    }

    /** 我的 → 登录：错的密码显示后台提示；对的密码保存登录、设别名、启动 MyLineService，回到主页的“我的” */
    @Test
    public void logInFromMineTab() {
        Map<String, String> id = server.prepare("13900040004", "abc123", 0);
        MainActivity main = main();
        main.findViewById(R.id.main_tab_rb_2).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_loginName, "13900040004");
        // abc124 differs from the prepared password only in its last character.
        type(login, R.id.et_loginPsw, "abc124");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.et_loginPsw, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.RESULT_LOGIN, shadowOf(login).getResultCode());
        LoginInfo info = AnyLoanApplication.getInstance().getLoginInfo();
        assertEquals("13900040004", info.getLoginName());
        // Each successful login issues a new token, so the stored token differs from the one
        // prepare returned.
        assertFalse(id.get("token").equals(info.getToken()));
        assertEquals(info.getUserId(), d.alias);
        // The service start is only recorded, so the test reads the recorded intent rather than a
        // running service.
        assertEquals(MyLineService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        shadowOf(main).receiveResult(login.getIntent(), LoginActivity.RESULT_LOGIN, null);
        assertEquals(1, MainActivity.selectedTab);
    }

    /** 更多 → 退出 → 确定：清除登录、别名清空，首页回到未登录的样子 */
    @Test
    public void logOutFromMoreTab() {
        // Flow status 30; the test expects the home screen to show 70,000 once MyLineService has
        // run.
        logIn("13900040005", 30);
        MainActivity main = main();
        runMyLineService();
        TextView money = main.findViewById(R.id.main_text_money);
        await(() -> "70,000".equals(money.getText().toString()));
        assertEquals("70,000", money.getText().toString());
        main.findViewById(R.id.main_tab_rb_3).performClick();
        settle();
        Button loginOrOut = main.findViewById(R.id.btn_loginOrOut);
        assertEquals("退出", loginOrOut.getText().toString());
        // Lets 3.2 s of looper time pass before the click, as debouncedClick does.
        settle(3200);
        loginOrOut.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand button of the confirmation dialog confirms the logout.
        confirm.findViewById(R.id.bt_dialog_no_title_right).performClick();
        settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
        assertFalse(AnyLoanApplication.getInstance().isLoggedIn());
        assertEquals("登录", loginOrOut.getText().toString());
        assertEquals("", d.alias);

        // Going back to the home tab must show the logged-out state: amount 0, the assess prompt,
        // and the assess label visible.
        main.findViewById(R.id.main_tab_rb_1).performClick();
        settle();
        assertEquals("0", ((TextView) main.findViewById(R.id.main_text_money)).getText().toString());
        assertEquals("您现在还没有额度，赶紧去评估吧", ((TextView) main.findViewById(R.id.main_text)).getText().toString());
        assertEquals("信用评估", ((TextView) main.findViewById(R.id.main_text_assess)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_text_rel).getVisibility());
    }

    /** 后台不再认识的 token（5003）：消息中心弹出“重新登录”并已退出；重新登录后回到主页的首页 */
    @Test
    public void expiredSessionLogsInAgain() {
        Map<String, String> id = logIn("13900040006", 0);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        RedPointImageView messages = main.findViewById(R.id.iv_title_right);
        // Waiting for the red point means the home screen's requests with the valid token have
        // finished before the token is replaced.
        await(() -> redPointShown(messages));
        // Keeps the user id and phone but stores a token the server does not know, so the message
        // center's next request is rejected.
        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), "expired", "13900040006", id.get("ucode"));
        main.findViewById(R.id.layout_right).performClick();
        MsgCenterActivity center = next(main, MsgCenterActivity.class);
        // The logout happens after the message center's request comes back, so the test waits for
        // it before reading the dialog.
        await(() -> !AnyLoanApplication.getInstance().isLoggedIn());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_no_title_one)).getText().toString());
        assertFalse(AnyLoanApplication.getInstance().isLoggedIn());
        Button again = dialog.findViewById(R.id.bt_dialog_one);
        assertEquals("重新登录", again.getText().toString());
        again.performClick();
        assertFalse(dialog.isShowing());

        // The dialog's button starts LoginActivity from the message center, not from the home
        // screen.
        LoginActivity login = next(center, LoginActivity.class);
        type(login, R.id.et_loginName, "13900040006");
        type(login, R.id.et_loginPsw, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("登录成功");
        assertTrue(AnyLoanApplication.getInstance().isLoggedIn());
        // After logging in again, the app starts MainActivity with TokenOverdue set instead of
        // returning a result.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("TokenOverdue", false));
        // newIntent delivers that intent to the existing MainActivity, which must switch to tab 0
        // and show the home title.
        mainController.newIntent(back);
        assertEquals(0, MainActivity.selectedTab);
        assertEquals("钱相随", ((TextView) main.findViewById(R.id.tv_title_content)).getText().toString());
    }

    /** 设别名超时（6002，无网络）时 60 秒后重设，成功后不再重试 */
    @Test
    public void aliasRetriedAfterTimeout() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        logIn("13900040007", 0);
        String userId = AnyLoanApplication.getInstance().getLoginInfo().getUserId();
        // With no active network, the alias attempt fails with 6002.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clears earlier entries, so only the attempts made in this test are compared.
        d.records.clear();
        PushAliasManager.getInstance().registerAlias(RuntimeEnvironment.getApplication());
        // 59 s of looper time: the first attempt has failed, and the 60 s retry is not yet due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(List.of("alias:" + userId + ":6002"), d.records);
        shadowOf(cm).setActiveNetworkInfo(network);
        // The one more second reaches 60 s; the retry runs with the network back and records 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(userId, d.alias);
        // Two more minutes add no entry, which shows there is no retry after a success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(List.of("alias:" + userId + ":6002", "alias:" + userId + ":0"), d.records);
    }
}
