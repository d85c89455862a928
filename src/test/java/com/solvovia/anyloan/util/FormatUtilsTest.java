/*
 * Exercises FormatUtils with fixed inputs and exact expected strings: number and money text, size
 * spans on money text (read back by a helper), date padding, and the repayment notice built from
 * QuickRepayment periods made by a small factory. Robolectric supplies the Context that only the
 * span builders take. The other calls here are static and get no context.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.entity.QuickRepayment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** 规则：交易记录、还款计划、快速还款与支付页用的金额与日期格式 */
public class FormatUtilsTest extends AppTestSupport {

    /** 整数带千分位；两位小数四舍六入五成双；已带逗号的文本可再格式化；空金额为 0.00 */
    @Test
    public void moneyAndNumberFormats() {
        // With 0 decimals the fraction is dropped and grouping by three gives 30,000.
        assertEquals("30,000", FormatUtils.formatNumber("30000.00", 0));
        assertEquals("1,234,567.50", FormatUtils.formatNumber("1,234,567.5", 2));
        assertEquals("0.50", FormatUtils.formatNumber("0.5", 2));
        // 2.125 is exact in binary, so this shows the tie rule: the kept digit 2 is even and
        // stays, giving 2.12 and not 2.13.
        assertEquals("2.12", FormatUtils.formatNumber("2.125", 2));
        // Empty input gives an empty string, while formatMoney(null) below gives 0.00.
        assertEquals("", FormatUtils.formatNumber("", 2));
        // String.valueOf of the float 2754.75f is the text 2754.75, since 0.75 is exact in binary.
        assertEquals("2,754.75", FormatUtils.formatMoney(String.valueOf(2754.75f)));
        assertEquals("0.00", FormatUtils.formatMoney(null));
        assertEquals("1234.5", FormatUtils.removeCommas("1,234.5"));
    }

    /** 金额分两段字号：整数部分与“.dd”；带“ 元”时单位另起一段 */
    @Test
    public void moneySpansSplitDigitsFromDecimals() {
        Context context = RuntimeEnvironment.getApplication();
        // 30000 becomes 30,000.00. The six characters 30,000 (0 to 6) get size 50 and .00 (6 to 9)
        // gets 42.
        SpannableString money = FormatUtils.buildMoneySpan(context, "30000", 50, 42);
        assertEquals("30,000.00", money.toString());
        assertSize(money, 0, 6, 50);
        assertSize(money, 6, 9, 42);
        // The unit makes the text seven characters long, and the third check shows the unit has a
        // span of its own rather than sharing the one before it.
        SpannableString unit = FormatUtils.buildMoneySpanWithUnit(context, "12.5", 50, 42);
        assertEquals("12.50 元", unit.toString());
        assertSize(unit, 0, 3, 50);
        assertSize(unit, 3, 6, 42);
        assertSize(unit, 6, 7, 42);
    }

    /**
     * Requires exactly one size span over the range, starting and ending exactly at start and end
     * with the given size. A span wider than the range fails the start or end check.
     */
    private static void assertSize(SpannableString s, int start, int end, int size) {
        // getSpans leaves out spans that only touch the range at an edge, so an adjacent span does
        // not raise the count above one.
        AbsoluteSizeSpan[] spans = s.getSpans(start, end, AbsoluteSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, s.getSpanStart(spans[0]));
        assertEquals(end, s.getSpanEnd(spans[0]));
        assertEquals(size, spans[0].getSize());
    }

    /** 日期补足两位 */
    @Test
    public void dateIsNormalized() {
        assertEquals("2016-03-05", FormatUtils.formatDateString("2016-3-5"));
        assertEquals("", FormatUtils.formatDateString(""));
        // Text in slash form that is already two-digit comes back unchanged.
        assertEquals("2016/03/05", FormatUtils.formatDateString("2016/03/05"));
    }

    /**
     * Builds one repayment period with the penalty fixed at "0", so the expected notices below
     * need only the status, overdue flag, and planned and paid amounts.
     */
    private static QuickRepayment period(int num, int status, int overdue, String plan, String paid) {
        QuickRepayment q = new QuickRepayment();
        q.setPeriod_num(num);
        q.setActual_pay_status(status);
        q.setIs_overdue(overdue);
        q.setPlan_pay_amt(plan);
        q.setPlan_pay_penalty("0");
        q.setActual_pay_amt(paid);
        return q;
    }

    /** 快速还款“详情”：当前应还 = 本期应还 - 已还（多期时加往期未还）；已还清为 0.00 */
    @Test
    public void repaymentNoticeSumsWhatIsLeft() {
        // One period with status 2, 2754.75 planned and 1754.75 paid: 2754.75 - 1754.75 = 1000.00
        // is due now.
        assertEquals("您的当前应还款为1,000.00元\n本期应还款2,754.75元，实际已还1,754.75元\n\n当前应还款=本期应还款-实际已还款",
                FormatUtils.buildRepaymentNotice(Arrays.asList(period(1, 2, 0, "2754.75", "1754.75"))));
        // Status 1 with the full amount paid gives only the zero line.
        assertEquals("您的当前应还款为0.00元！",
                FormatUtils.buildRepaymentNotice(Arrays.asList(period(1, 1, 0, "2754.75", "2754.75"))));
        // Two unpaid periods, the first overdue: 100 + 100 = 200.00 is due. Each period is listed,
        // the later one is marked as the current period, and the formula gains the past-unpaid
        // term.
        String two = FormatUtils.buildRepaymentNotice(Arrays.asList(period(1, 0, 1, "100", "0"),
                period(2, 0, 0, "100", "0")));
        assertEquals(true, two.startsWith("您的当前应还款为200.00元\n第1期应还款100.00元"));
        assertEquals(true, two.contains("\n第2期（本期）应还款100.00元"));
        assertEquals(true, two.contains("元\n\n当前应还款=本期应还款+往期未还款-实际已还款\n\n逾期罚息"));
        // A null list gives an empty string rather than an exception.
        assertEquals("", FormatUtils.buildRepaymentNotice(null));
    }
}
