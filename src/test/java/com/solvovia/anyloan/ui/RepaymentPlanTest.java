/*
 * Robolectric tests cover the repayment plan reached from the "mine" tab, its per-period detail,
 * and the label and colour rules of single plan cells. A lazily created loan user is shared by the
 * tests, and mine() runs MyLineService by hand from recorded start intents before switching tabs.
 * mine, text and logInAs are package-level and are imported by QuickRepaymentTest. Expected
 * amounts are read back from AppConfig.debtList and FormatUtils instead of being fixed. The tests
 * therefore hold for whatever plan the server returns, as long as the page shows the same data.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.services.MyLineService;
import com.solvovia.anyloan.util.FormatUtils;
import com.solvovia.anyloan.widget.RepayMentItemView;
import com.solvovia.anyloan.widget.RepayYearItemView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

/** 还款计划与单期详情，以及计划格子的还款状态 */
public class RepaymentPlanTest extends AppTestSupport {

    /** 还款中的用户：后台一个姓名只给一个有效额度，故本类共用一个 */
    private static Map<String, String> loanUser;

    @After
    public void backToHomeTab() {
        MainActivity.selectedTab = 0;
    }

    /**
     * id must hold "ucode" and "token"; ucode is passed both as the second and the last argument.
     */
    static void logInAs(String phone, Map<String, String> id) {
        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), id.get("token"), phone, id.get("ucode"));
    }

    private static void logInWithLoan() {
        // The loan user is created once with status 99; the no-loan test passes 0 instead.
        if (loanUser == null) {
            loanUser = logIn("13900110001", 99);
        }
        logInAs("13900110001", loanUser);
    }

    /** 主页的“我的”tab（先等 MyLineService 取回额度与借款状态） */
    static MainActivity mine() {
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Intent svc;
        // Every recorded service start is drained, but only MyLineService is actually run; the
        // other intents are dropped.
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLineService.class.getName().equals(svc.getComponent().getClassName())) {
                Robolectric.buildService(MyLineService.class, svc).create().startCommand(0, 1);
            }
        }
        settle();
        main.findViewById(R.id.main_tab_rb_2).performClick();
        settle();
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The decor view is searched so ids anywhere in the activity's window are found.
     */
    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static RepaymentPlanActivity openPlan() {
        MainActivity main = mine();
        main.findViewById(R.id.llyt_repaymentplan_query).performClick();
        RepaymentPlanActivity plan = next(main, RepaymentPlanActivity.class);
        settle();
        return plan;
    }

    /** 我的 → 还款计划：借款金额、期限、总额；年份标签；当前年份页的期数格子（第 1 期为本期，未还款） */
    @Test
    public void planShowsTotalsYearsAndPeriods() {
        logInWithLoan();
        RepaymentPlanActivity plan = openPlan();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.sl_repayment_detial).getVisibility());
        assertEquals("30,000.00", text(plan, R.id.tv_loan_status_repayment_amount));
        assertEquals("12", text(plan, R.id.tv_loan_term));
        // The expected total is formatted from the screen's own debtData rather than a fixed
        // amount.
        assertEquals(FormatUtils.formatMoney(plan.debtData.getTotalRepayment()), text(plan, R.id.tv_loan_status_repayment_total));
        assertEquals(12, AppConfig.debtList.size());
        LinearLayout years = (LinearLayout) plan.findViewById(R.id.layout_year);
        String firstYear = AppConfig.debtList.get(0).getYear();
        String lastYear = AppConfig.debtList.get(11).getYear();
        // There is one year tab when the 1st and 12th periods share a year, two otherwise; a plan
        // from March to the next February gives 2.
        assertEquals(firstYear.equals(lastYear) ? 1 : 2, years.getChildCount());
        assertTrue(years.getChildAt(0) instanceof RepayYearItemView);
        ViewPager pager = (ViewPager) plan.findViewById(R.id.repay_plan_viewpager);
        assertEquals(0, pager.getCurrentItem());
        RepayMentItemView first = firstCell(pager);
        assertEquals("第1期", text(first, R.id.tv_repay_period));
        assertEquals("未还款", text(first, R.id.tv_repay_state));
        assertEnded(DebtDataLoadTask.class);
    }

    private static RepayMentItemView firstCell(ViewPager pager) {
        // The pager child at the current index is taken, 0 for both callers, then the first cell
        // of the first row in table_layout.
        View page = pager.getChildAt(pager.getCurrentItem());
        LinearLayout table = (LinearLayout) page.findViewById(R.id.table_layout);
        return (RepayMentItemView) ((ViewGroup) table.getChildAt(0)).getChildAt(0);
    }

    /** 没有借款的用户：后台答 5050，页面显示“暂无还款计划” */
    @Test
    public void userWithoutLoanSeesNoPlan() {
        logInAs("13900110002", logIn("13900110002", 0));
        RepaymentPlanActivity plan = openPlan();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.repayplantivity_rel).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.sl_repayment_detial).getVisibility());
        // No toast is expected: the no-loan answer is shown on the page, not as a message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** 点击期数格子打开该期详情：本金、利息取自该期，与平台服务费合为该期应还；状态未还款且可去还款 */
    @Test
    public void periodCellOpensItsDetail() {
        logInWithLoan();
        RepaymentPlanActivity plan = openPlan();
        ViewPager pager = (ViewPager) plan.findViewById(R.id.repay_plan_viewpager);
        firstCell(pager).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepaymentPlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail activity is built from the recorded intent, so it gets the same extras the
        // cell click set.
        RepaymentPlanDetailActivity detail = Robolectric.buildActivity(RepaymentPlanDetailActivity.class, intent)
                .setup().get();
        settle();
        Debt debt = AppConfig.debtList.get(0);
        ViewPager pages = (ViewPager) detail.findViewById(R.id.viewpager);
        View page = pages.getChildAt(0);
        assertEquals("未还款", text(page, R.id.tv_status));
        assertEquals(FormatUtils.formatNumber(debt.getPlan_pay_principal(), 2) + " 元",
                text(page, R.id.tv_benjin));
        assertEquals(FormatUtils.formatNumber(debt.getPlan_pay_interest(), 2) + " 元",
                text(page, R.id.tv_lixi));
        assertEquals("还款截止日  " + debt.getPeriod_end_time(), text(page, R.id.tv_date));
        // Principal, interest and platform fee read back from the page must add up exactly to
        // plan_pay_amt; BigDecimal keeps the sum free of float rounding.
        assertEquals(new BigDecimal(FormatUtils.removeCommas(debt.getPlan_pay_amt())),
                yuan(page, R.id.tv_benjin).add(yuan(page, R.id.tv_lixi)).add(yuan(page, R.id.tv_pingtaifei)));
        page.findViewById(R.id.repauplan_btn).performClick();
        assertEquals(QuickRepaymentActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Drops the " 元" suffix and the commas, so "1,234.56 元" becomes 1234.56.
     */
    private static BigDecimal yuan(View page, int id) {
        return new BigDecimal(FormatUtils.removeCommas(text(page, id).replace(" 元", "")));
    }

    /**
     * Only the fields the cell reads are set; the end time is "2016-0" + num, so num 3 gives
     * 2016-03-15 and num must stay 1 to 9.
     */
    private static Debt period(int num, int payStatus, int overdue, int current) {
        Debt d = new Debt();
        d.setPeriod_num(num);
        d.setPeriod_end_time("2016-0" + num + "-15");
        d.setActual_pay_status(payStatus);
        d.setIs_overdue(overdue);
        d.setIs_current(current);
        return d;
    }

    private static void assertCell(String month, String state, int color, Debt debt) {
        // The cell is built directly from a Debt, with no plan screen; its colour is compared with
        // the resolved resource colour.
        RepayMentItemView cell = new RepayMentItemView(RuntimeEnvironment.getApplication(), debt);
        TextView stateText = (TextView) cell.findViewById(R.id.tv_repay_state);
        TextView monthText = (TextView) cell.findViewById(R.id.tv_repay_month);
        assertEquals(month, monthText.getText().toString());
        assertEquals(state, stateText.getText().toString());
        assertEquals(cell.getResources().getColor(color), stateText.getCurrentTextColor());
    }

    /** 规则：已还清（绿）优先于逾期（红）；逾期优先于未还；未还（金）分未还款/未还清，本期也一样 */
    @Test
    public void periodCellStates() {
        // actual_pay_status 1 with is_overdue 1 still shows paid in green.
        assertCell("1月", "已还款", R.color.repay_detail_green, period(1, 1, 1, 0));
        // Status 2 with is_overdue 1 shows overdue, even though status 2 alone would show partly
        // unpaid.
        assertCell("2月", "逾期", R.color.repay_detail_red, period(2, 2, 1, 0));
        // Status 2 on the current period, not overdue, shows the partly-unpaid label in gold.
        assertCell("3月", "未还清", R.color.repay_detail_jinse, period(3, 2, 0, 1));
        assertCell("4月", "未还款", R.color.repay_detail_jinse, period(4, 0, 0, 0));
    }
}
