/*
 * Confirms the contract email at status 80. The field is prefilled from the server and is checked
 * for format before the confirm dialog opens. The dialog's right button places the order, which
 * moves the server to 90 and shows a success dialog. That dialog's single button opens the
 * progress screen and finishes the withdrawal screen.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.credit.EmailBindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 银行卡之后（80）确认合同邮箱，下单成功后打开进度查询。 */
public class ContractEmailTest extends WithDrawTestSupport {

    /** 预填评估用的邮箱；改成另一个地址（格式不对先提示），确认后后台下单（90），成功框的“好的”打开进度页 */
    @Test
    public void contractEmailIsConfirmedAndOpensProgress() {
        WithDrawActivity withdraw = withdraw("13900090601", 80);
        assertTrue(shown(withdraw) instanceof EmailBindFragment);
        EditText email = withdraw.findViewById(R.id.et_email);
        // The prefill arrives asynchronously; the field is empty until then.
        waitFor(() -> email.getText().length() > 0);
        assertEquals("zhangsan@163.com", email.getText().toString());

        // An address without a dot after the at-sign is rejected with a toast, and no confirm
        // dialog opens.
        email.setText("zs@126");
        withdraw.findViewById(R.id.confirm_submit).performClick();
        assertEquals("请输入正确的邮箱",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_messeage)).getText().toString());
        email.setText("zs@126.com");
        withdraw.findViewById(R.id.confirm_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the entered address followed by a question mark.
        assertEquals("zs@126.com?", ((TextView) confirm.findViewById(R.id.tv_dialog_no_title)).getText().toString());
        confirm.findViewById(R.id.bt_dialog_no_title_right).performClick();
        waitFor(() -> dialogText(R.id.tv_dialog_title).startsWith("恭喜"));
        assertEquals(90, server.flowStatusOf("13900090601"));
        assertEquals("恭喜您，提现申请成功!", dialogText(R.id.tv_dialog_title));
        // The success dialog's single button leads on; next() checks that StatusActivity was
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_one).performClick();
        next(withdraw, StatusActivity.class);
        assertTrue(withdraw.isFinishing());
    }
}
