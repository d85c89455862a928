/*
 * Opens the progress query from the My tab for a user at status 90, with a long disbursement delay
 * so the loan stays in the disbursing state. The status screen shows the amounts and the current
 * step, and its detail button opens a popup of fees. The delay is then cleared, and running the
 * line service leads the status screen to fetch again and show the repaying state.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.MyLineService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** “我的”中的进度查询：申请的进度与费用、费用明细弹窗；额度刷新成功（myline_success）时重新查询。 */
public class LoanStatusTest extends WithDrawTestSupport {

    @Test
    public void progressShowsTheApplicationAndFollowsTheLoan() {
        // A large delay keeps the server from disbursing during the first part of the test.
        server.setRule("disburseDelayMs", 600000);
        logIn("13900090701", 90);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen finish its start-up work before the My tab icon is clicked.
        settle();
        main.findViewById(R.id.main_tab_rb_2).performClick();
        settle();
        main.findViewById(R.id.llyt_progress_query).performClick();
        StatusActivity status = next(main, StatusActivity.class);
        waitFor(() -> !text(status, R.id.tv_status_process).isEmpty());
        assertEquals("放款中", text(status, R.id.tv_status_process));
        assertEquals("30000", text(status, R.id.tv_status_amount));
        // The contract figure differs from the requested amount and is shown with two decimals,
        // while the amount has none.
        assertEquals("30300.00", text(status, R.id.tv_status_contract));
        assertEquals("白金卡", text(status, R.id.tv_status_risk));
        // Confirms the status fetch task has ended before the step highlights are checked, so they
        // reflect the final response.
        assertEnded(StatusFetchTask.class);
        assertTrue(status.findViewById(R.id.tv_status_step2).isSelected());
        // While disbursing, only step 2 is highlighted; step 3 must stay off.
        assertFalse(status.findViewById(R.id.tv_status_step3).isSelected());

        status.findViewById(R.id.btn_status_detail).performClick();
        // The popup is looked up through the application's shadow, which records the latest
        // PopupWindow shown.
        PopupWindow detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = detail.getContentView();
        assertEquals("33057.02", ((TextView) content.findViewById(R.id.status_pop_all_refund)).getText().toString());
        assertEquals("300.00", ((TextView) content.findViewById(R.id.status_pop_early_money)).getText().toString());
        content.findViewById(R.id.status_pop_btn).performClick();
        // The popup's own button dismisses it.
        assertFalse(detail.isShowing());

        // 放款：首页启动的额度服务取回额度后广播 myline_success，进度页重新查询
        server.setRule("disburseDelayMs", 0);
        // MyLineService is run until the status text changes, which only happens after the status
        // screen fetches again.
        runServices(MyLineService.class, () -> "还款中".equals(text(status, R.id.tv_status_process)));
        assertEquals("还款中", text(status, R.id.tv_status_process));
        assertTrue(status.findViewById(R.id.tv_status_step3).isSelected());
    }
}
