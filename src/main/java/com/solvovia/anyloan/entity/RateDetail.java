/*
 * Serializable holder of thirteen values, all Strings: an applied rate, amount and term, the
 * contract amount, fee parts, interest, monthly and overall amounts, transportValid, and a risk
 * level with its description. Because every field is text, no total is computed or checked here,
 * and callers must parse values before any arithmetic. An unset field reads null.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class RateDetail implements Serializable {

	private String applyRate;
	private String applyAmount;
	private String applyTerm;
	private String contractAmount;
	private String priorFee;
	private String installmentFee;
	/**
	 * totalFee is stored as set and is not derived from priorFee and installmentFee, so the three
	 * can disagree.
	 */
	private String totalFee;
	private String interest;
	private String monthlyAmount;
	/**
	 * allAmount is likewise never computed from contractAmount, interest or totalFee.
	 */
	private String allAmount;
	/**
	 * MyLimit also keeps transportValid as a String, so values can move between the two unchanged.
	 */
	private String transportValid;
	/**
	 * riskLevel is a String here, whereas Rate keeps it as an int.
	 */
	private String riskLevel;
	private String riskLevelDesc;
	
	public String getApplyRate() {
		return applyRate;
	}
	public void setApplyRate(String applyRate) {
		this.applyRate = applyRate;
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
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public String getRiskLevelDesc() {
		return riskLevelDesc;
	}
	public void setRiskLevelDesc(String riskLevelDesc) {
		this.riskLevelDesc = riskLevelDesc;
	}
	
	
}
