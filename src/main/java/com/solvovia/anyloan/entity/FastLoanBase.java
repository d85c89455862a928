/*
 * A serializable loan quote and status bean: a flow status code, a transport warning value and
 * string amounts for the requested sum, term, fees, interest, monthly payment, total and rate.
 * Only flowStatus has a non-default start value.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class FastLoanBase implements Serializable {
	private static final long serialVersionUID = 8897004345483604343L;

	/**
	 * The start value -9999999 lies outside the listed codes 0 to 6. A freshly built object
	 * therefore cannot be mistaken for 0 (under review) before a real status is set.
	 */
	private int flowStatus = -9999999;//流程状态 ,0: 审核中( 下一步-确认借款), 1:审核不通过 ,2:签约中,3: 放款中,4: 借款中,5: 逾期,6: 已销户)
	
	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	/**
	 * A string holding the transport warning value; null until set.
	 */
	private String transportValid;//交通异动预警

	/**
	 * A static method, so it is called on the class and returns the fixed UID, not a per-object
	 * value.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The accessors for applyRate sit above the field's declaration, which Java allows.
	 */
	public String getApplyRate() {
		return applyRate;
	}

	public void setApplyRate(String applyRate) {
		this.applyRate = applyRate;
	}

	// 请求额度
	private String applyAmount;

	// 借款期限
	private String applyTerm;

	// 欠款金额（包括本息）
	private String contractAmount;

	// 优先收取的金额（服务费、征信费）
	private String priorFee;

	// 放款手续费
	private String installmentFee;

	// 分期总手续费
	private String totalFee;

	// 利息
	private String interest;

	// 每月额度
	private String monthlyAmount;

	// 还款总金额
	private String allAmount;

	/**
	 * The rate is a string like the other amounts; nothing here parses or checks it.
	 */
	private String applyRate;

	/**
	 * Does no work, so every string starts null and flowStatus starts at -9999999.
	 */
	public FastLoanBase() {

	}

	public String getApplyAmount() {
		return applyAmount;
	}

	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}

	public String getApplyTerm() {
		return applyTerm;
	}

	public void setApplyTerm(String applyTerm) {
		this.applyTerm = applyTerm;
	}

	public String getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(String contractAmount) {
		this.contractAmount = contractAmount;
	}

	public String getPriorFee() {
		return priorFee;
	}

	public void setPriorFee(String priorFee) {
		this.priorFee = priorFee;
	}

	public String getInstallmentFee() {
		return installmentFee;
	}

	public void setInstallmentFee(String installmentFee) {
		this.installmentFee = installmentFee;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getMonthlyAmount() {
		return monthlyAmount;
	}

	public void setMonthlyAmount(String monthlyAmount) {
		this.monthlyAmount = monthlyAmount;
	}

	public String getAllAmount() {
		return allAmount;
	}

	public void setAllAmount(String allAmount) {
		this.allAmount = allAmount;
	}

	public String getTransportValid() {
		return transportValid;
	}

	public void setTransportValid(String transportValid) {
		this.transportValid = transportValid;
	}
	
}
