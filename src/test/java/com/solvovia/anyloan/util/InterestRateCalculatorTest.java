/*
 * Runs InterestRateCalculator.calculate on fixed amounts, terms and rates and compares the
 * BigDecimal results with equals, so scale matters: 1836.50 must come back with two places. Rates
 * are passed both with and without a percent sign. Further checks cover the rounding helpers
 * grossUpAmount and calculateOnceServiceFee. They also check that the per-month payment and
 * interest lists add up to the totals, with the last month absorbing the rounding.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solvovia.anyloan.AppTestSupport;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

/** 费率计算器的规则：各评级的月供与总额、金额的取整、总额与各月之和。 */
public class InterestRateCalculatorTest extends AppTestSupport {

    /** 实到 20000 元、12 个月，数据文件中的四个评级（年利率 %、月服务费 %、一次性服务费 %） */
    @Test
    public void eachGradeGivesItsMonthlyAndTotalCost() {
        // Each row holds the annual rate, monthly fee and one-time fee, then the expected contract
        // amount, monthly payment and total. The annual rate string also serves as the failure
        // message. Contract amounts follow the gross-up rule below, for example 20000 / (1 - 1%) =
        // 20202.02, cut down to 20200.
        String[][] grades = {
                {"10", "0.3", "1", "20200", "1836.50", "22038.01"},
                {"12", "0.4", "1.5", "20300", "1884.83", "22617.96"},
                {"15", "0.5", "2", "20400", "1943.27", "23319.23"},
                {"18", "0.6", "2.5", "20500", "2002.44", "24029.28"}};
        for (String[] g : grades) {
            InterestRateData d = InterestRateCalculator.calculate("20000", "12", g[0] + "%", g[1] + "%", g[2] + "%");
            assertEquals(g[0], new BigDecimal(g[3]), d.getContractAmount());
            assertEquals(g[0], new BigDecimal(g[4]), d.getMonthlyPayment());
            assertEquals(g[0], new BigDecimal(g[5]), d.getTotalPayment());
        }
        // A non-numeric amount gives null rather than throwing.
        assertNull(InterestRateCalculator.calculate("2万", "12", "10", "0.3", "1"));
    }

    @Test
    public void amountsAreRoundedToWholeHundreds() {
        // 合同金额 = 实到金额 / (1 - 一次性费率)，向下取整百：9550 / 0.95 = 10052.63 → 10000
        assertEquals(new BigDecimal("10000"), InterestRateCalculator.grossUpAmount(new BigDecimal("9550"), new BigDecimal("0.05")));
        // 一次性服务费使实到金额向上取整百：10000 × 96.5% = 9650 → 9700，费 300；正好整百时不再进位
        assertEquals(0, new BigDecimal("300").compareTo(
                InterestRateCalculator.calculateOnceServiceFee(new BigDecimal("10000"), new BigDecimal("0.035"))));
        assertEquals(0, new BigDecimal("400").compareTo(
                InterestRateCalculator.calculateOnceServiceFee(new BigDecimal("10000"), new BigDecimal("0.04"))));
        // 月供四舍五入到分：C 级 12345 元 12 个月，合同 12600，月供 1230.77
        InterestRateData d = InterestRateCalculator.calculate("12345", "12", "18", "0.6", "2.5");
        // 12345 / (1 - 2.5%) = 12661.54, cut down to 12600.
        assertEquals(new BigDecimal("12600"), d.getContractAmount());
        assertEquals(new BigDecimal("1230.77"), d.getMonthlyPayment());
    }

    /** C 级实到 10000 元 12 个月：月供 996.34，总额 11956.03（比 12 × 996.34 少 5 分），末期 996.29 补足差额 */
    @Test
    public void totalIsTheSumOfTheMonths() {
        // The contract amount is 10000 / 0.975 = 10256.41, cut down to 10200. The monthly interest
        // rate is 18% / 12 = 1.5%.
        InterestRateData d = InterestRateCalculator.calculate("10000", "12", "18", "0.6", "2.5");
        assertEquals(new BigDecimal("996.34"), d.getMonthlyPayment());
        assertEquals(new BigDecimal("11956.03"), d.getTotalPayment());
        List<BigDecimal> months = d.getMonthlyPaymentList();
        assertEquals(12, months.size());
        // 12 × 996.34 = 11956.08, so the last month is 996.34 - 0.05 = 996.29 and the months sum
        // to 11956.03.
        assertEquals(new BigDecimal("996.29"), months.get(11));
        assertEquals(0, sum(months).compareTo(d.getTotalPayment()));
        // 利息：首期 = 合同金额 × 月利率 = 10200 × 1.5%，各期之和 = 总利息
        assertEquals(new BigDecimal("153.00"), d.getMonthlyInterestList().get(0));
        assertEquals(new BigDecimal("1021.63"), d.getTotalInterest());
        assertEquals(0, sum(d.getMonthlyInterestList()).compareTo(d.getTotalInterest()));
    }

    /**
     * BigDecimal addition keeps the larger scale, and the callers compare sums with compareTo, so
     * scale differences don't fail them.
     */
    private static BigDecimal sum(List<BigDecimal> values) {
        BigDecimal s = BigDecimal.ZERO;
        for (BigDecimal v : values) {
            s = s.add(v);
        }
        return s;
    }
}
