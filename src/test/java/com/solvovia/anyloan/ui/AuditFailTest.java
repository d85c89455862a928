/*
 * Runs one failed audit through the withdrawal screen: the server's minimum-months rule rejects
 * the user's number, and submitting moves the locally stored flow status to 70. The audit-status
 * service then runs until the fail fragment appears, and that page's button opens the
 * service-phone dialog.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.FastLoanApplyAuditStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.FastLoanFailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 审核未通过时的申请结果页，其按钮打开客服电话。 */
public class AuditFailTest extends WithDrawTestSupport {

    /** 后台要求在网 36 个月，张三的号码只有 24 个月：审核不通过（72），显示申请结果页；按钮弹出客服电话 */
    @Test
    public void failedAuditShowsResultPageWithServicePhone() {
        server.setRule("auditMinMonths", 36);
        WithDrawActivity withdraw = withdraw("13900090201", 60);
        withdraw.findViewById(R.id.bt_fast_qua_submit).performClick();
        // Waits on the locally stored status, not the server's, so the audit service starts only
        // after the client has recorded the submission.
        waitFor(() -> PrefsStore.getFlowStatus(withdraw) == 70);
        // The service keeps running until the predicate holds, so the server status is checked
        // only after the page has switched.
        runServices(FastLoanApplyAuditStatusService.class, () -> shown(withdraw) instanceof FastLoanFailFragment);
        assertEquals(72, server.flowStatusOf("13900090201"));
        assertTrue(shown(withdraw) instanceof FastLoanFailFragment);

        withdraw.findViewById(R.id.fastloanfail_btn).performClick();
        // The phone dialog is read from the most recent dialog shown, so no other dialog may open
        // between the click and this line.
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone.isShowing());
        assertEquals("400-820-1234", ((TextView) phone.findViewById(R.id.tv_tel)).getText().toString());
    }
}
