/*
 * Saves each listed flow status through PrefsStore and asserts the Fragment class that
 * FragmentFactory.createFragment(context, false) returns, grouping the statuses that share one
 * screen. Only the false flag is used here. FragmentFactoryFlowTest covers both flags for the
 * evaluation statuses.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.CreditForecastFragment;
import com.solvovia.anyloan.ui.credit.EmailBindFragment;
import com.solvovia.anyloan.ui.credit.FastLoanFailFragment;
import com.solvovia.anyloan.ui.credit.FastLoanQualificationFragment;
import com.solvovia.anyloan.ui.credit.RejectLoanFragment;
import com.solvovia.anyloan.ui.credit.WithDrawConfirmFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 提现流程中 FragmentFactory.createFragment 按流程状态选出的界面 */
public class FragmentFactoryRoutingTest extends AppTestSupport {

    /**
     * Each status overwrites the previous one in PrefsStore. The status goes into the failure
     * message so a failing assert names it.
     */
    private static void routes(Class<?> screen, int... flows) {
        Context context = RuntimeEnvironment.getApplication();
        for (int flow : flows) {
            PrefsStore.saveFlowStatus(context, flow);
            assertEquals("flow " + flow, screen, FragmentFactory.createFragment(context, false).getClass());
        }
    }

    /** 每个提现流程状态对应的界面 */
    @Test
    public void withdrawalStatusesPickTheirScreens() {
        routes(CreditForecastFragment.class, 20);
        // 30：金额期限已提交，进入资质验证
        routes(FastLoanQualificationFragment.class, 30, 40, 41, 50, 51, 60, 61, 62, 70);
        routes(WithDrawConfirmFragment.class, 71, 76);
        routes(FastLoanFailFragment.class, 72);
        routes(BankInfoFragment.class, 75, 93);
        routes(EmailBindFragment.class, 80, 91);
        // 92 and 98 lead to the same reject screen. FragmentFactoryFlowTest shows that 98 carries
        // the apply-failed type.
        routes(RejectLoanFragment.class, 92, 98);
    }
}
