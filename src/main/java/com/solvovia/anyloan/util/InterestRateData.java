/*
 * Holds one loan calculation result as BigDecimal amounts plus two per-month lists, with no logic
 * of its own. Scalar fields stay null until their setter runs. Both lists start empty and have
 * only getters, so a producer fills them through the returned list and readers see the same
 * instances.
 */
package com.solvovia.anyloan.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 利息计算结果
 */
public class InterestRateData {
    /** 实到金额 */
    private BigDecimal inhandAmount;
    /** 合同金额 */
    private BigDecimal contractAmount;
    /** 总利息 */
    private BigDecimal totalInterest;
    /** 还款总额 */
    private BigDecimal totalPayment;
    /** 一次性服务费 */
    private BigDecimal onceServiceFee;
    /** 月供 */
    private BigDecimal monthlyPayment;
    /** 月服务费 */
    private BigDecimal monthlyServiceFee;
    /** 每月利息 */
    private List<BigDecimal> monthlyInterestList = new ArrayList<BigDecimal>();
    /** 每月还款额 */
    private List<BigDecimal> monthlyPaymentList = new ArrayList<BigDecimal>();

    public void setInhandAmount(BigDecimal inhandAmount) {
        this.inhandAmount = inhandAmount;
    }

    /**
     * Like the other scalar getters, this returns null until the matching setter has been called.
     */
    public BigDecimal getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(BigDecimal contractAmount) {
        this.contractAmount = contractAmount;
    }

    public BigDecimal getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(BigDecimal totalInterest) {
        this.totalInterest = totalInterest;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(BigDecimal totalPayment) {
        this.totalPayment = totalPayment;
    }

    public BigDecimal getOnceServiceFee() {
        return onceServiceFee;
    }

    public void setOnceServiceFee(BigDecimal onceServiceFee) {
        this.onceServiceFee = onceServiceFee;
    }

    public BigDecimal getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(BigDecimal monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public BigDecimal getMonthlyServiceFee() {
        return monthlyServiceFee;
    }

    public void setMonthlyServiceFee(BigDecimal monthlyServiceFee) {
        this.monthlyServiceFee = monthlyServiceFee;
    }

    /**
     * Returns the live list, not a copy; additions made by the caller are stored in this object.
     * It is never null because the field is initialised and has no setter.
     */
    public List<BigDecimal> getMonthlyInterestList() {
        return monthlyInterestList;
    }

    /**
     * Same ownership as the interest list: callers append to this list in place.
     */
    public List<BigDecimal> getMonthlyPaymentList() {
        return monthlyPaymentList;
    }
}
