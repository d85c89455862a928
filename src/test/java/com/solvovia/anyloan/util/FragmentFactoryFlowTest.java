/*
 * Saves each flow status through PrefsStore and checks which Fragment class
 * FragmentFactory.createFragment returns for it. Each status is asked once with restart true and
 * once with false, so both entry paths must agree. For the reject screen it also reads the type
 * argument, which separates the limit-failed and apply-failed cases.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.AccountSelectFragment;
import com.solvovia.anyloan.ui.credit.EmailFragment;
import com.solvovia.anyloan.ui.credit.RejectLoanFragment;
import com.solvovia.anyloan.ui.credit.WithDrawNoticeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 信用评估一侧 FragmentFactory.createFragment 的选择（进入时与上一步完成后相同），以及其余状态的提现须知（提现一侧见 FragmentFactoryRoutingTest） */
public class FragmentFactoryFlowTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The status is saved before createFragment is called. PrefsStore is shared, so each call
     * overwrites the status the previous one left.
     */
    private Fragment screen(int flow, boolean restart) {
        PrefsStore.saveFlowStatus(context, flow);
        return FragmentFactory.createFragment(context, restart);
    }

    private void routes(Class<?> expected, int... flows) {
        for (int flow : flows) {
            assertEquals("flow " + flow, expected, screen(flow, true).getClass());
            assertEquals("flow " + flow, expected, screen(flow, false).getClass());
        }
    }

    @Test
    public void evaluationStatusesPickTheirScreens() {
        routes(EmailFragment.class, 0, 5);
        routes(AccountSelectFragment.class, 10);
        routes(RejectLoanFragment.class, 21);
        // 21 gives the limit-failed type and 98 the apply-failed type of the same screen. Status
        // 98 is checked here only with restart false.
        assertEquals(RejectLoanFragment.TYPE_LIMIT_FAILED, screen(21, true).getArguments().getInt(RejectLoanFragment.ARG_TYPE));
        assertEquals(RejectLoanFragment.TYPE_APPLY_FAILED, screen(98, false).getArguments().getInt(RejectLoanFragment.ARG_TYPE));
        routes(WithDrawNoticeFragment.class, 90, 95, 97, 99);
    }
}
