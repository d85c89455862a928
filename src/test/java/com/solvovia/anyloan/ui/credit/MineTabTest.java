/*
 * Checks the "mine" tab of MainActivity for a logged-in user who is repaying a loan. The test
 * builds the home screen with HomeTabTest's helpers, switches tabs, checks the overview texts, and
 * then confirms each entry launches its own activity. The setup and teardown reset the static
 * state that other test classes share.
 */
package com.solvovia.anyloan.ui.credit;

import static com.solvovia.anyloan.ui.credit.HomeTabTest.home;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.runMyLineService;
import static com.solvovia.anyloan.ui.credit.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.QuickRepaymentActivity;
import com.solvovia.anyloan.ui.RepaymentPlanActivity;
import com.solvovia.anyloan.ui.StatusActivity;
import com.solvovia.anyloan.ui.TransactionRecordsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** “我的”页：登录后显示称呼、等级、额度与在用金额，入口打开进度、还款计划、交易记录与快速还款。 */
public class MineTabTest extends AppTestSupport {

    @Before
    public void loggedOutOnHomeTab() {
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
        // loanActive is a static flag on MyFragment, reset so that no value carries over from
        // another test.
        MyFragment.loanActive = false;
    }

    /**
     * selectedTab is static and this test switches tabs, so it is set back to 0 after each test as
     * well as before.
     */
    @After
    public void backToHomeTab() {
        MainActivity.selectedTab = 0;
    }

    /**
     * Each call takes one intent off the activity's started queue, so consecutive calls check each
     * entry's own launch.
     */
    private static void opens(Activity from, int id, Class<? extends Activity> screen) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** 还款中的用户：称呼、等级、额度与在用金额；快速还款可用；各入口打开各自页面 */
    @Test
    public void mineShowsOverviewAndOpensItsScreens() {
        // Flow status 99 gives the repaying user this test needs.
        logIn("13900050101", 99);
        MainActivity main = home();
        runMyLineService();
        main.findViewById(R.id.main_tab_rb_2).performClick();
        settle();
        assertEquals("139****0101，你好！", text(main, R.id.tv_greetings));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_top_right).getVisibility());
        assertEquals("白金卡", text(main, R.id.my_level));
        assertEquals("70,000", text(main, R.id.tv_estimate_amount));
        // The usable-amount field shows the in-use amount with thousands grouping.
        assertEquals("30,000", text(main, R.id.tv_usable_amount));
        assertTrue(main.findViewById(R.id.btn_quickrepayment).isEnabled());
        opens(main, R.id.llyt_progress_query, StatusActivity.class);
        opens(main, R.id.llyt_repaymentplan_query, RepaymentPlanActivity.class);
        opens(main, R.id.llyt_tradingrecord_query, TransactionRecordsActivity.class);
        // Quick repayment is enabled for this user, so its click must open the quick repayment
        // screen.
        opens(main, R.id.btn_quickrepayment, QuickRepaymentActivity.class);
    }
}
