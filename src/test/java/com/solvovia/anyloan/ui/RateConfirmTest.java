/*
 * A Robolectric test brings a user at status 71 back into the withdraw flow. It checks the
 * rate-confirm fragment against the server's rate detail and opens the fee popup. Confirming must
 * move the server to 75 and show the bank-info fragment.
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
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.WithDrawConfirmFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 审核通过后确认费率，金额与费用取自后台的费率详情。 */
public class RateConfirmTest extends WithDrawTestSupport {

    /**
     * Each summary row is an included view, so the row is found first and its own tv_tixian_value
     * is read.
     */
    static String value(WithDrawActivity withdraw, int item) {
        return ((TextView) withdraw.findViewById(item).findViewById(R.id.tv_tixian_value)).getText().toString();
    }

    /**
     * 回到首页的用户（71）点“我要提现”，回到费率确认：白金卡（AA，月费率 0.83%）3 万 12 个月，合同 30300、前期服务费 300；
     * 明细弹窗；确认后到 75，进入银行卡信息
     */
    @Test
    public void rateDetailIsShownAndConfirmed() throws Exception {
        MainActivity main = home("13900090301", 71);
        WithDrawActivity withdraw = withdraw(main);
        assertTrue(shown(withdraw) instanceof WithDrawConfirmFragment);
        // The fields fill in after the rate detail loads, so nothing is read until tv_rate is
        // non-empty.
        waitFor(() -> !text(withdraw, R.id.tv_rate).isEmpty());
        assertEquals("尊敬的张三,您好!", text(withdraw, R.id.tv_chenghu));
        assertEquals("信用等级白金卡", text(withdraw, R.id.tv_with_draw_level));
        assertEquals("0.83%", text(withdraw, R.id.tv_rate));
        // 30300.00 is the 30000 paid to the card plus the 300.00 up-front service fee stated in
        // notice1.
        assertEquals("您的合同金额:30300.00元", text(withdraw, R.id.tv_hetong));
        assertTrue(text(withdraw, R.id.tv_notice1).startsWith("月费率0.83%,放款时一次性收取前期服务费300.00元"));
        assertTrue(text(withdraw, R.id.tv_notice1).endsWith("实际打到您卡上是30000.00元。"));
        assertTrue(text(withdraw, R.id.tv_notice2).matches("如在\\d{4}-\\d{2}-\\d{2}前未确认,则视为主动放弃。"));
        assertEquals("30,000", value(withdraw, R.id.view_tixian_jine));
        assertEquals("12", value(withdraw, R.id.view_tixian_qixian));
        assertEquals("2,754.75", value(withdraw, R.id.view_tixian_month));
        // 2,754.75 per month over 12 months gives 33,057.00, shown as 33,057.
        assertEquals("33,057", value(withdraw, R.id.view_tixian_all));

        withdraw.findViewById(R.id.view_tixian_all).findViewById(R.id.iv_tixian_notice).performClick();
        // The detail is a PopupWindow, so it is taken from the application shadow rather than
        // ShadowDialog.
        PopupWindow detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = detail.getContentView();
        assertEquals("30,000.00", ((TextView) content.findViewById(R.id.tv_detail_tixian)).getText().toString());
        assertEquals("300.00", ((TextView) content.findViewById(R.id.tv_detail_qianqi_fuwufei)).getText().toString());
        content.findViewById(R.id.btn_kown).performClick();
        assertFalse(detail.isShowing());

        withdraw.findViewById(R.id.btn_fast_submit).performClick();
        // Confirming finishes after the click returns, so the test waits for the fragment change
        // before checking the server.
        waitFor(() -> shown(withdraw) instanceof BankInfoFragment);
        assertEquals(75, server.flowStatusOf("13900090301"));
        assertTrue(shown(withdraw) instanceof BankInfoFragment);
    }
}
