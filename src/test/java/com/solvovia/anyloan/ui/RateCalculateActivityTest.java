/*
 * A Robolectric test opens the rate calculator from the home tab. It checks that monthly and total
 * amounts appear only once amount and term are both set, and that they change with the chosen
 * grade. It also checks that the help dialog lists a monthly rate for each grade.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.views.SpinnerButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 首页费率图标 → 费率计算：金额、期限、评级得出月供与总额；帮助框列出四个评级。 */
public class RateCalculateActivityTest extends AppTestSupport {

    @Test
    public void homeRateIconComputesMonthlyAndTotalPerGrade() {
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_rb_1).performClick();
        main.findViewById(R.id.tv_loan_status_year_rate).performClick();
        RateCalculateActivity rate = next(main, RateCalculateActivity.class);
        settleUntil(() -> rate.findViewById(R.id.tv_help).isEnabled());

        EditText amount = rate.findViewById(R.id.et_loanamount);
        TextView monthly = rate.findViewById(R.id.tv_amount_permonth);
        TextView total = rate.findViewById(R.id.tv_amount_total);
        amount.setText("9999");
        // With no term chosen, results stay "--" even for a valid amount.
        assertEquals("--", monthly.getText().toString());
        assertEquals("--", total.getText().toString());

        // 期限选 12 个月（表中第 3 项）
        SpinnerButton term = rate.findViewById(R.id.sb_howlong);
        long t = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP is passed to onTouchEvent to open the term list; item index 2 is
        // the 12-month choice.
        term.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("12个月", term.getText().toString());

        // The amount is typed again after the term is chosen, so the recalculation sees both
        // inputs.
        amount.setText("20000");
        assertEquals("1,836.50", monthly.getText().toString());
        // Twelve payments of 1,836.50 make 22,038.00, a cent under the total shown.
        assertEquals("22,038.01", total.getText().toString());
        rate.findViewById(R.id.rb_C).performClick();
        // Grade C changes the result without editing the amount: 2,002.44 × 12 = 24,029.28.
        assertEquals("2,002.44", monthly.getText().toString());
        assertEquals("24,029.28", total.getText().toString());

        rate.findViewById(R.id.tv_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("0.83%", ((TextView) help.findViewById(R.id.tv_AA)).getText().toString());
        assertEquals("1.00%", ((TextView) help.findViewById(R.id.tv_A)).getText().toString());
        assertEquals("1.25%", ((TextView) help.findViewById(R.id.tv_B)).getText().toString());
        assertEquals("1.50%", ((TextView) help.findViewById(R.id.tv_C)).getText().toString());
    }
}
