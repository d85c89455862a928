/*
 * Takes a submission through an ID card rejection. The server's police check for the number fails,
 * so submitting shows an update dialog, sets the local status to 62 and re-enables the identity
 * item. The dialog leads to the ID card page. With the check now passing, that page's submit
 * returns the server to 60, and a second application submit reaches 70.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 身份证更新：提交申请时身份证未通过公安核查（2001），资格验证页请用户更新，经 /user/modifyIdCardInfoRequest 重新验证后再提交。 */
public class IdCardUpdateTest extends WithDrawTestSupport {

    @Test
    public void rejectedIdCardIsUpdatedAndApplicationResubmitted() {
        WithDrawActivity withdraw = withdraw("13900099001", 60);
        // The check is set to fail before submitting, so the application itself is what gets
        // rejected.
        server.setPoliceCheck("110101199001011237", false);
        withdraw.findViewById(R.id.bt_fast_qua_submit).performClick();
        waitFor(() -> dialogText(R.id.tv_dialog_no_title).startsWith("身份证"));
        assertEquals("身份证验证有误，请更新身份证信息", dialogText(R.id.tv_dialog_no_title));
        // 62 is checked in local prefs; the server value is asserted only after the update.
        assertEquals(62, PrefsStore.getFlowStatus(withdraw));
        assertTrue(withdraw.findViewById(R.id.item_identity).isEnabled());

        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
        // The dialog's right button opens the ID card page, which next() returns for further
        // input.
        FastCardAvtivity card = next(withdraw, FastCardAvtivity.class);
        ((EditText) card.findViewById(R.id.tv_fast_card)).setText("110101199001011237");
        // The same number is resubmitted; only the server's verdict changes between the two
        // attempts.
        server.setPoliceCheck("110101199001011237", true);
        card.findViewById(R.id.bt_fast_card_submit).performClick();
        // The card page finishes itself after a successful verification, so waiting for finishing
        // marks the end of the request.
        waitFor(card::isFinishing);
        assertEquals("验证通过", ShadowToast.getTextOfLatestToast());
        assertEquals(60, server.flowStatusOf("13900099001"));

        withdraw.findViewById(R.id.bt_fast_qua_submit).performClick();
        // Polls the server rather than local prefs, because the second submit must reach the
        // backend.
        waitFor(() -> server.flowStatusOf("13900099001") == 70);
        assertEquals(70, server.flowStatusOf("13900099001"));
    }
}
