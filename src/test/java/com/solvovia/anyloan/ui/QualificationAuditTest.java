/*
 * A Robolectric test starts a user whose items are all verified, submits the application and runs
 * the audit status service until the confirm fragment appears. The flow status is checked in prefs
 * after submit, and on both the server and prefs after the audit.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.FastLoanApplyAuditStatusService;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.FastLoanQualificationFragment;
import com.solvovia.anyloan.ui.credit.WithDrawConfirmFragment;

import org.junit.Test;

/** 资格验证页提交申请，审核服务查询结果，经 apply_audit_status 广播回到页面。 */
public class QualificationAuditTest extends WithDrawTestSupport {

    /** 三项都已验证（60）：各项锁定、提交可点；提交后后台到 70，服务查到审核通过（71），进入费率确认 */
    @Test
    public void submittedApplicationIsAuditedAndPassed() {
        WithDrawActivity withdraw = withdraw("13900090101", 60);
        assertTrue(shown(withdraw) instanceof FastLoanQualificationFragment);
        assertFalse(withdraw.findViewById(R.id.item_identity).isEnabled());
        assertFalse(withdraw.findViewById(R.id.item_phone).isEnabled());
        View submit = withdraw.findViewById(R.id.bt_fast_qua_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submission finishes after the click returns, so the test polls prefs before asserting
        // the exact value.
        waitFor(() -> PrefsStore.getFlowStatus(withdraw) == 70);
        assertEquals(70, PrefsStore.getFlowStatus(withdraw));

        // The service is run repeatedly until the confirm fragment shows, because the audit result
        // reaches the page only through the broadcast.
        runServices(FastLoanApplyAuditStatusService.class, () -> shown(withdraw) instanceof WithDrawConfirmFragment);
        assertEquals(71, server.flowStatusOf("13900090101"));
        assertEquals(71, PrefsStore.getFlowStatus(withdraw));
        // The audit also stores a credit level in prefs besides the new flow status.
        assertEquals(4, PrefsStore.getCreditLevel(withdraw));
        assertTrue(shown(withdraw) instanceof WithDrawConfirmFragment);
    }
}
