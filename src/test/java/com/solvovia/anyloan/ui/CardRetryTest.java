/*
 * Places an order with a card whose number does not match the selected bank. The bank step still
 * accepts the card, and the mismatch surfaces only when the order is confirmed from the email
 * page. The server then sets status 93 and the app returns to the bank page. At that status the
 * submit button places the order directly, and the server reaches 90.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.EmailBindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 银行卡信息在流程 93：下单时银行卡未通过验证（flag 6），回到银行卡信息页重填，“立即申请”经 /apply/emailConfirm 下单。 */
public class CardRetryTest extends WithDrawTestSupport {

    @Test
    public void rejectedCardIsEnteredAgainAndOrderIsPlaced() {
        WithDrawActivity withdraw = withdraw("13900090801", 75);
        waitFor(() -> !text(withdraw, R.id.spinner_bank_name).isEmpty());
        // 张三的招商银行卡号，开户行却选了工商银行
        enterBankCard(withdraw, "6225880112345678");
        // The mismatched card passes this step; the rejection comes only when the order is placed.
        withdraw.findViewById(R.id.bt_fast_qua_submit).performClick();
        waitFor(() -> shown(withdraw) instanceof EmailBindFragment);
        EditText email = withdraw.findViewById(R.id.et_email);
        // The email field is prefilled asynchronously, and confirming while it is empty would not
        // reach the order request.
        waitFor(() -> email.getText().length() > 0);
        withdraw.findViewById(R.id.confirm_submit).performClick();
        // The right-hand button of the untitled confirm dialog is the one that sends the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
        waitFor(() -> shown(withdraw) instanceof BankInfoFragment);
        assertEquals(93, server.flowStatusOf("13900090801"));
        assertEquals("银行卡信息验证未通过，请核对后重新提交",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_messeage)).getText().toString());

        waitFor(() -> !text(withdraw, R.id.spinner_bank_name).isEmpty());
        // At status 93 the same button changes its label from next step to apply now, and the next
        // click places the order instead of going to the email page.
        assertEquals("立即申请", text(withdraw, R.id.bt_fast_qua_submit));
        enterBankCard(withdraw, "6222020200112233445");
        withdraw.findViewById(R.id.bt_fast_qua_submit).performClick();
        // Polls until the latest dialog title starts with the congratulation text, because the
        // order request finishes later.
        waitFor(() -> dialogText(R.id.tv_dialog_title).startsWith("恭喜"));
        assertEquals(90, server.flowStatusOf("13900090801"));
        assertEquals("恭喜您，提现申请成功!", dialogText(R.id.tv_dialog_title));
    }
}
