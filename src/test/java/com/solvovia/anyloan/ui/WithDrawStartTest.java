/*
 * Covers the first steps of the withdrawal flow. Each test starts from withdraw(phone, flow), so
 * the first fragment follows the flow status: 20 shows WithDrawNoticeFragment and 30 shows
 * FastLoanQualificationFragment. From the notice, "next" leads to LimitApplyFragment, whose submit
 * moves the backend to 30 and switches to qualification. FastCardAvtivity rejects a malformed ID
 * number at once, then asks the backend, and on success the App's flow becomes 40. shown() reads
 * the fragment in fragment_container, and text() reads a view's text.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.FastLoanQualificationFragment;
import com.solvovia.anyloan.ui.credit.LimitApplyFragment;
import com.solvovia.anyloan.ui.credit.WithDrawNoticeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 提现流程的开头：宿主与须知、金额期限、身份证验证。 */
public class WithDrawStartTest extends WithDrawTestSupport {

    /** 宿主与须知：额度有效（20）时先是须知，显示额度与期限；返回键问是否放弃；“下一步”到金额期限页 */
    @Test
    public void noticeMovesOnAndBackAsksToGiveUp() {
        WithDrawActivity withdraw = withdraw("13900090001", 20);
        assertTrue(shown(withdraw) instanceof WithDrawNoticeFragment);
        assertEquals("10,000-70,000", text(withdraw, R.id.tv_draw_edu));
        assertEquals("3个月/6个月/12个月", text(withdraw, R.id.tv_draw_peroid));

        // Back on the notice opens a give-up dialog; its left button dismisses it and the activity
        // keeps running.
        withdraw.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog giveUp = ShadowDialog.getLatestDialog();
        assertEquals("您确定放弃提现吗？", ((TextView) giveUp.findViewById(R.id.tv_dialog_no_title)).getText().toString());
        giveUp.findViewById(R.id.bt_dialog_no_title_left).performClick();
        assertFalse(withdraw.isFinishing());

        withdraw.findViewById(R.id.btn_next).performClick();
        settle();
        assertTrue(shown(withdraw) instanceof LimitApplyFragment);
        // The limit page starts at the top of the range and the longest term shown on the notice:
        // 70,000 and 12 months.
        assertEquals("70,000元", text(withdraw, R.id.tv_amount_most));
        assertEquals("12个月", text(withdraw, R.id.tv_date_longest));

        // Here the right button confirms giving up and finishes WithDrawActivity.
        withdraw.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
        assertTrue(withdraw.isFinishing());
    }

    /** 选 2 万、12 个月，四个评级的月供与总额按费率表算出；提交后后台到 30，进入资格验证，身份证一项可点 */
    @Test
    public void amountAndTermAreSubmittedAndLeadToQualification() {
        WithDrawActivity withdraw = withdraw("13900090002", 20);
        withdraw.findViewById(R.id.btn_next).performClick();
        settle();
        // Index 1 in the amount picker is 20,000; the term stays at its default of 12 months.
        choose(withdraw.findViewById(R.id.tv_loanamount), 1);
        assertEquals("20,000", text(withdraw, R.id.tv_loanamount));
        assertEquals("12个月", text(withdraw, R.id.tv_howlong));
        ListView rows = withdraw.findViewById(R.id.lv_caculate_result);
        assertEquals(4, rows.getAdapter().getCount());
        // Each row reads rating, monthly payment and total. For AA, 12 × 1,836.50 is 22,038.00, a
        // cent below the shown 22,038.01, so the total is not derived from the rounded monthly
        // figure.
        assertEquals("AA 1,836.50 22,038.01", row(rows, 0));
        assertEquals("C 2,002.44 24,029.28", row(rows, 3));

        withdraw.findViewById(R.id.tv_submit).performClick();
        // The submit is answered on another thread, so waitFor polls until the fragment has
        // switched.
        waitFor(() -> shown(withdraw) instanceof FastLoanQualificationFragment);
        assertEquals(30, server.flowStatusOf("13900090002"));
        assertTrue(shown(withdraw) instanceof FastLoanQualificationFragment);
        assertEquals("20,000", text(withdraw, R.id.tv_amount_most));
        assertEquals("12个月", text(withdraw, R.id.tv_date_longest));
        // At this stage only the ID item is enabled; item_taobao and the final submit stay locked.
        assertTrue(withdraw.findViewById(R.id.item_identity).isEnabled());
        assertFalse(withdraw.findViewById(R.id.item_taobao).isEnabled());
        assertFalse(withdraw.findViewById(R.id.bt_fast_qua_submit).isEnabled());
    }

    /** 费率表的一行：评级、月供、总额 */
    private static String row(ListView rows, int i) {
        // Builds the row view straight from the adapter, so the check does not depend on the list
        // having been laid out.
        View row = rows.getAdapter().getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.img_icon)).getText() + " " + ((TextView) row.findViewById(R.id.tv_per_month)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_all)).getText();
    }

    /** 金额已提交（30）时直接是资格验证；别人的身份证得到后台的“姓名不一致”，本人的通过，回到验证页后淘宝一项解锁 */
    @Test
    public void idCardIsCheckedAndUnlocksTaobao() {
        WithDrawActivity withdraw = withdraw("13900090003", 30);
        assertTrue(shown(withdraw) instanceof FastLoanQualificationFragment);
        withdraw.findViewById(R.id.item_identity).performClick();
        FastCardAvtivity card = next(withdraw, FastCardAvtivity.class);
        assertEquals("账单姓名：张三", text(card, R.id.tv_fast_card_name));
        EditText number = card.findViewById(R.id.tv_fast_card);

        // The toast is read right after the click with no settle, so this rejection happens on the
        // spot rather than after a backend reply.
        number.setText("110101199001011238");
        card.findViewById(R.id.bt_fast_card_submit).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        number.setText("110101198802023452");
        card.findViewById(R.id.bt_fast_card_submit).performClick();
        // String.valueOf turns a null toast text into "null", so startsWith cannot throw while
        // polling for the backend's ID message.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("身份证信息"));
        assertEquals("身份证信息与账单姓名不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());

        number.setText("110101199001011237");
        card.findViewById(R.id.bt_fast_card_submit).performClick();
        waitFor(card::isFinishing);
        assertEquals("验证通过", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());
        // The App-side flow is now 40, which moves the enabled item from item_identity to
        // item_taobao.
        assertEquals(40, PrefsStore.getFlowStatus(withdraw));
        assertFalse(withdraw.findViewById(R.id.item_identity).isEnabled());
        assertTrue(withdraw.findViewById(R.id.item_taobao).isEnabled());
    }
}
