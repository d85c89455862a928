/*
 * Follows one user whose limit has expired, from the home screen's withdraw prompt through a full
 * re-evaluation. It reuses the mailbox helpers from EmailLoginTest and the home helpers from
 * HomeTabTest. The run ends on the credit forecast with flow status 20 and a new limit period
 * later than today.
 */
package com.solvovia.anyloan.ui.credit;

import static com.solvovia.anyloan.ui.credit.EmailLoginTest.current;
import static com.solvovia.anyloan.ui.credit.EmailLoginTest.locatedInShanghai;
import static com.solvovia.anyloan.ui.credit.EmailLoginTest.poll;
import static com.solvovia.anyloan.ui.credit.EmailLoginTest.submit;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.dialogText;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.home;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.runMyLineService;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 首页“我要提现”额度已过期的情形；自成一类，因为后台一个姓名只给一个有效额度（HomeTabTest 的用户占着）。 */
public class HomeExpiredLimitTest extends AppTestSupport {

    /** 额度过期时状态行提示重新评估，“我要提现”的提示框确认后进入信用评估的邮箱登录；重新评估得到新的有效期 */
    @Test
    public void withdrawWithExpiredLimitLeadsToEvaluation() throws Exception {
        // This class has no @Before, so it repeats EmailLoginTest's setup inline: logged out, tab
        // 0, located.
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
        locatedInShanghai();
        logIn("13900050006", 20);
        // The limit is expired on the server before the home screen loads, so MyLineService brings
        // back the expired state.
        server.expireLimit("13900050006");
        MainActivity main = home();
        runMyLineService();
        assertEquals("额度已过期，请重新评估吧", text(main, R.id.main_text));
        assertEquals("信用评估", text(main, R.id.main_text_assess));
        main.findViewById(R.id.tv_loan_money).performClick();
        assertEquals("嘿，您的额度已过期还不赶快去评估", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_one).performClick();
        // Confirming the one-button prompt launches the evaluation directly on the mailbox login.
        CreditEvaluationActivity act = next(main, CreditEvaluationActivity.class);
        settle();
        assertTrue(current(act) instanceof EmailFragment);
        submit(act, "zhangsan@163.com", "mail163pwd");
        poll(10);
        // Settling for 22000 ms lets the parsing timers finish and the account selection appear.
        settle(22000);
        ((AccountSelectFragment) current(act)).accountContainer.getChildAt(0).performClick();
        // Choosing the first holder opens a confirmation, and its right button leads on to the
        // forecast.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
        settle();
        assertTrue(current(act) instanceof CreditForecastFragment);
        assertEquals(20, PrefsStore.getFlowStatus(act));
        // Both strings use the zero-padded yyyy-MM-dd format, so text order matches date order. A
        // positive compareTo therefore means the new period ends after today.
        assertTrue(AppConfig.limitPeriod.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) > 0);
    }
}
