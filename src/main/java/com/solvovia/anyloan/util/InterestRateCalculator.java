/*
 * Computes an equal-installment loan schedule from string inputs whose rates are percentages, with
 * or without a trailing "%". calculate grosses an in-hand amount up to a contract amount floored
 * to whole hundreds and passes it to buildRepaymentPlan. buildRepaymentPlan parses its inputs,
 * derives the annuity payment and the per-month interest and payment lists, and fills an
 * InterestRateData. The one-time fee and the in-hand amount both come from
 * calculateOnceServiceFee, which rounds the in-hand amount up to a whole hundred and treats the
 * rest of the contract amount as the fee. Unparseable numbers yield null, while other errors
 * propagate.
 */
package com.solvovia.anyloan.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 *  利息计算器
 */
public class InterestRateCalculator {
    /**
     * scale is the number of decimal places for amounts handed out, and precision is the number of
     * places kept in intermediate divisions.
     */
    private static final int scale=2;
    private static final int precision=10;
    private static final BigDecimal hundred=new BigDecimal(100);
    private static final BigDecimal monthsPerYear=new BigDecimal(12);

    /**
     * 贷款利息计算
     * @param inhandAmount 实到金额
     * @param months 借款期限
     * @param annualInterestRate 年利率
     * @param monthlyServiceFeeRate 月服务费率
     * @param onceServiceFeeRate 一次性服务费率
     * @return 计算结果，格式错误时为 null
     */
    public static InterestRateData calculate(String inhandAmount, String months,
                                             String annualInterestRate, String monthlyServiceFeeRate, String onceServiceFeeRate) {
        InterestRateData data = null;
        try {
            String onceServiceFeeRateTmp = onceServiceFeeRate.replaceAll("%", "");
            BigDecimal inhandAmount2 = new BigDecimal(inhandAmount);
            // Dividing by 100 always terminates, so the unscaled divide cannot throw. The rate
            // text, with "%" removed, is passed on and parsed again by buildRepaymentPlan.
            BigDecimal onceServiceFeeRate2 = new BigDecimal(onceServiceFeeRateTmp).divide(hundred);
            BigDecimal contractAmount = grossUpAmount(inhandAmount2, onceServiceFeeRate2);
            data = buildRepaymentPlan(contractAmount.toString(), months, annualInterestRate, monthlyServiceFeeRate, onceServiceFeeRateTmp);
            if (data != null) {
                // buildRepaymentPlan derives its own in-hand amount, which is overwritten here
                // with the caller's. Example: 9050 at 5% grosses up to 9500, the plan's in-hand
                // amount is 9100, and it is replaced with 9050.
                data.setInhandAmount(inhandAmount2);
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught. A null argument, or a 100% one-time rate that
            // divides by zero in grossUpAmount, reaches the caller.
            e.printStackTrace();
            System.out.println("格式转换错误");
        }
        return data;
    }

    /**
     * 贷款利息计算
     * @param contractAmount 合同金额
     * @param months 借款期限
     * @param annualInterestRate 年利率
     * @param monthlyServiceFeeRate 月服务费率
     * @param onceServiceFeeRate 一次性服务费率
     * @return 计算结果，格式错误时为 null
     */
    public static InterestRateData buildRepaymentPlan(String contractAmount, String months,
                                                String annualInterestRate, String monthlyServiceFeeRate, String onceServiceFeeRate) {
        InterestRateData data = new InterestRateData();
        BigDecimal contractAmount2;
        BigDecimal onceServiceFeeRate2;
        BigDecimal monthlyServiceFeeRate2;
        BigDecimal onceServiceFee;
        BigDecimal monthlyServiceFee;
        BigDecimal totalPayment;
        BigDecimal countMonths;
        BigDecimal monthlyServiceFee2;
        BigDecimal annualInterestRate2, monthlyInterestRate;
        BigDecimal totalInterest = BigDecimal.ZERO;
        BigDecimal monthlyPayment = BigDecimal.ZERO, monthlyInterest = BigDecimal.ZERO;
        // replaceAll runs before the try, so a null rate string throws NullPointerException
        // instead of returning null.
        annualInterestRate = annualInterestRate.replaceAll("%", "");
        onceServiceFeeRate = onceServiceFeeRate.replaceAll("%", "");
        monthlyServiceFeeRate = monthlyServiceFeeRate.replaceAll("%", "");
        // 1所有变量类型转换
        try {
            contractAmount2 = new BigDecimal(contractAmount);
            countMonths = new BigDecimal(months);
            monthlyServiceFeeRate2 = new BigDecimal(monthlyServiceFeeRate).divide(hundred);
            onceServiceFeeRate2 = new BigDecimal(onceServiceFeeRate).divide(hundred);
            annualInterestRate2 = new BigDecimal(annualInterestRate).divide(hundred);
            // For example "12%" becomes 0.12, and the monthly rate becomes 0.0100000000.
            monthlyInterestRate = annualInterestRate2.divide(monthsPerYear, precision, RoundingMode.HALF_DOWN);
            System.out.println("月利率" + monthlyInterestRate+"\n");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            System.out.println("格式转换错误");
            return null;
        }
        // 2计算月供以及利息
        BigDecimal monthlyInterestRateSquare;
        // intValue drops fractional months. Zero months makes (1+r)^n − 1 zero, and the divisions
        // below throw ArithmeticException; a zero rate repays the principal in equal parts.
        monthlyInterestRateSquare = BigDecimal.ONE.add(monthlyInterestRate).pow(countMonths.intValue());
        if (monthlyInterestRate.signum() == 0) {
            monthlyPayment = contractAmount2.divide(countMonths, precision, RoundingMode.HALF_UP);
        } else {
            // This is the annuity payment P·r·(1+r)^n / ((1+r)^n − 1). With P 10000, r 0.01 and n
            // 12 it is about 888.4879, so totalInterest becomes 10661.85 − 10000 = 661.85.
            monthlyPayment = contractAmount2.multiply(monthlyInterestRate).multiply(monthlyInterestRateSquare)
                    .divide(monthlyInterestRateSquare.subtract(BigDecimal.ONE), precision, RoundingMode.HALF_UP);
        }
        totalInterest = monthlyPayment.multiply(countMonths).subtract(contractAmount2)
                .setScale(scale, RoundingMode.HALF_UP);
        BigDecimal currentRemain = BigDecimal.ZERO;
        for (int i = 0; i < countMonths.intValue(); i++) {
            // Month i's interest is P·r·((1+r)^n − (1+r)^i)/((1+r)^n − 1), the interest on the
            // balance still owed, rounded to cents. Month 0 is P·r, which is 100.00 in the
            // example.
            monthlyInterest = monthlyInterestRate.signum() == 0 ? BigDecimal.ZERO : contractAmount2.multiply(monthlyInterestRate).multiply(monthlyInterestRateSquare
                    .subtract(BigDecimal.ONE.add(monthlyInterestRate).pow(i)))
                    .divide(monthlyInterestRateSquare.subtract(BigDecimal.ONE), scale, RoundingMode.HALF_UP);
            // The last month takes totalInterest minus the rounded earlier months, so the list
            // sums exactly to totalInterest. The value computed for that month is discarded.
            if (i == countMonths.intValue() - 1) {
                data.getMonthlyInterestList().add(i, totalInterest.subtract(currentRemain));
            } else {
                currentRemain = currentRemain.add(monthlyInterest);
                data.getMonthlyInterestList().add(i, monthlyInterest);
            }
        }

        // 3计算还款总额及月供
        monthlyServiceFee2 = contractAmount2.multiply(monthlyServiceFeeRate2);
        BigDecimal eachTotalPayment = monthlyPayment.add(monthlyServiceFee2);
        // totalPayment covers installments plus monthly fees, but not the one-time fee.
        totalPayment = eachTotalPayment.multiply(countMonths).setScale(scale, RoundingMode.HALF_UP);
        // 4一次性服务费
        onceServiceFee = calculateOnceServiceFee(contractAmount2, onceServiceFeeRate2);
        // 5月供及月服务费
        monthlyPayment = eachTotalPayment.setScale(scale, RoundingMode.HALF_UP);
        monthlyServiceFee = contractAmount2.multiply(monthlyServiceFeeRate2);
        // 设置每月还款额，最后一期补足差额
        BigDecimal temp;
        for (int i = 0; i < countMonths.intValue(); i++) {
            if (i == countMonths.intValue() - 1) {
                // The last installment absorbs the rounding. A 0.5% monthly fee in the example
                // gives 938.48788 per month, a total of 11261.85 and a rounded installment of
                // 938.49. The last installment is 11261.85 − 11 × 938.49 = 938.46.
                temp = totalPayment.subtract(monthlyPayment.multiply(countMonths.subtract(BigDecimal.ONE)));
                data.getMonthlyPaymentList().add(i, temp);
            } else {
                data.getMonthlyPaymentList().add(i, monthlyPayment);
            }
        }

        // 赋值
        data.setContractAmount(contractAmount2);
        data.setTotalInterest(totalInterest);
        data.setTotalPayment(totalPayment);
        data.setOnceServiceFee(onceServiceFee);
        data.setMonthlyPayment(monthlyPayment);
        data.setMonthlyServiceFee(monthlyServiceFee);
        // This is the contract amount minus the one-time fee, which is always a whole multiple of
        // 100.
        data.setInhandAmount(calculateInhandAmount(contractAmount2,onceServiceFeeRate2));
        return data;
    }

    /**
     * 由实到金额反算合同金额（按百元向下取整）
     *
     * @param contractAmount 实到金额
     * @param serviceRate 一次性服务费率
     * @return 合同金额
     */
    public static BigDecimal grossUpAmount(BigDecimal contractAmount, BigDecimal serviceRate){
        BigDecimal one = new BigDecimal(1);
        // A rate of exactly 1 makes the divisor zero, and divide throws ArithmeticException. The
        // quotient is truncated to cents and then floored to hundreds, so 9050 at 5% gives
        // 9526.315… → 9526.31 → 9500.
        BigDecimal temp = contractAmount.divide(one.subtract(serviceRate), precision, RoundingMode.HALF_DOWN);

        return temp.setScale(2,RoundingMode.DOWN).divide(hundred, 0, RoundingMode.DOWN).multiply(hundred);
    }

    /**
     * 实到金额
     * @param contractAmount 合同金额
     * @param serviceRate 一次性服务费率
     * @return 实到金额
     */
    public static BigDecimal calculateInhandAmount(BigDecimal contractAmount, BigDecimal serviceRate){
        return contractAmount.subtract(calculateOnceServiceFee(contractAmount, serviceRate));
    }


    /**
     * 一次性服务费（实到金额按百元向上取整）
     * @param contractAmount 合同金额
     * @param serviceRate 一次性服务费率
     * @return 一次性服务费
     */
    public static BigDecimal calculateOnceServiceFee(BigDecimal contractAmount, BigDecimal serviceRate){
        BigDecimal result = BigDecimal.ZERO;
        BigDecimal inhandAmount = contractAmount.multiply(new BigDecimal(1).subtract(serviceRate)).setScale(2, RoundingMode.DOWN);
        BigDecimal hundredAmount = inhandAmount.divide(hundred, 0, RoundingMode.DOWN).multiply(hundred);
        // compareTo is used because equals would treat 8900 (scale 0) and 8900.00 (scale 2) as
        // different. For contract 9400 at 5%, 8930.00 rounds up to 9000 and the fee is 400.
        if (hundredAmount.compareTo(inhandAmount) != 0){
            inhandAmount = hundredAmount.add(hundred);
        }
        result = contractAmount.subtract(inhandAmount);

        return result;
    }
}
