/*
 * A Robolectric test sets the fake server's confirmDays rule to 0, so a status-71 user is already
 * past the confirm deadline. It checks the home notice, status 76 after confirming, and that
 * dismissing the dialog ends the withdraw screen.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 费率确认的超时分支：审核通过后过了确认期限（76），首页提示提现待确认已过期，确认时提示已放弃并关闭提现。 */
public class RateExpiryTest extends WithDrawTestSupport {

    @Test
    public void lateConfirmationCountsAsGivenUp() throws Exception {
        server.setRule("confirmDays", 0);
        MainActivity main = home("13900090401", 71);
        assertTrue(text(main, R.id.main_text).startsWith("您有一笔提现待确认，过期失败。"));
        WithDrawActivity withdraw = withdraw(main);
        waitFor(() -> !text(withdraw, R.id.tv_rate).isEmpty());
        withdraw.findViewById(R.id.btn_fast_submit).performClick();
        waitFor(() -> dialogText(R.id.tv_dialog_no_title_one).startsWith("提示"));
        // Status 76 is already in prefs once the expiry dialog has appeared.
        assertEquals(76, PrefsStore.getFlowStatus(withdraw));
        assertEquals("提示\n您未在指定时间内确认借款 已视为主动放弃", dialogText(R.id.tv_dialog_no_title_one));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_one).performClick();
        assertTrue(withdraw.isFinishing());
    }
}
