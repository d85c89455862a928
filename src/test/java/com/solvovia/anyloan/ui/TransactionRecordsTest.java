/*
 * Checks the transaction-records screen reached from the Mine tab for a user at flow 99 with one
 * payout. It covers the totals, the single withdrawal row and the year popup, whose month grid
 * closes the popup and positions the list. Helpers logInAs, mine and text come from
 * RepaymentPlanTest. The expected year and month are taken from the clock, so the assertions
 * follow the day the test runs.
 */
package com.solvovia.anyloan.ui;

import static com.solvovia.anyloan.ui.RepaymentPlanTest.mine;
import static com.solvovia.anyloan.ui.RepaymentPlanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 交易记录：我的 → 交易记录图标 */
public class TransactionRecordsTest extends AppTestSupport {

    @After
    public void backToHomeTab() {
        // selectedTab is static; without this reset the next test's MainActivity would open on the
        // tab this one left.
        MainActivity.selectedTab = 0;
    }

    /** 放款后的用户：提现合计与提现记录；年份弹窗列出本年月份，点本月后列表停在本月、弹窗关闭 */
    @Test
    public void recordsShowTotalsListAndYearPicker() {
        RepaymentPlanTest.logInAs("13900110101", logIn("13900110101", 99));
        MainActivity main = mine();
        main.findViewById(R.id.llyt_tradingrecord_query).performClick();
        TransactionRecordsActivity records = next(main, TransactionRecordsActivity.class);
        settle();
        // The used amount is shown with grouping commas, while the row keeps two decimals: 30000
        // appears as "30,000" and as "30000.00".
        assertEquals("30,000", text(records, R.id.tv_use_amount));
        assertEquals("0", text(records, R.id.tv_repayment_amount));
        ListView list = (ListView) records.findViewById(R.id.lv_records);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("提现成功  30000.00", text(row, R.id.cash_message));
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        // Pattern "M" gives the month without a leading zero, e.g. 3, matching a cell labelled
        // "3月".
        String month = new SimpleDateFormat("M", Locale.CHINA).format(new Date());
        assertEquals(year + "年", text(records, R.id.tv_records_year));

        records.findViewById(R.id.tv_records_year).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Exactly one year tab is listed, the current year.
        assertEquals(1, ((android.view.ViewGroup) content.findViewById(R.id.tr_layout_year)).getChildCount());
        ViewPager pager = (ViewPager) content.findViewById(R.id.tr_re_viewpager);
        GridView months = (GridView) pager.getChildAt(0).findViewById(R.id.tr_virepager_gridView);
        View cell = null;
        // Scans every month cell on the first grid page; if the current month were missing, cell
        // stays null and the click below throws.
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            View v = months.getAdapter().getView(i, null, months);
            if (text(v, R.id.tr_item_date).equals(month + "月")) {
                cell = v;
            }
        }
        cell.findViewById(R.id.tr_item_date).performClick();
        settle();
        assertFalse(popup.isShowing());
        // After picking the current month, the list sits at position 0, where the single record
        // is.
        assertEquals(0, list.getFirstVisiblePosition());
    }
}
