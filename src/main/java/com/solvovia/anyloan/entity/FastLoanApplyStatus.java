package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM derives one from the class
 * shape. Adding or removing members changes it, and earlier serialized forms then fail to load.
 */
public class FastLoanApplyStatus implements Serializable {
	/**
	 * Repeats the amount fields of FastLoanBase without extending it, so a change to one class is
	 * not seen in the other.
	 */
	private String applyId;
	
	//月还款额度
	private String monthlyAmount;
	
	//还款总额
	private String allAmount;

	//请求额度
	private String applyAmount;
	
	//分期期数
	private String applyTerm;
	
	//风险等级
	private String riskLevel;
	
	//风险等级描述
	private String riskLevelDesc;
	
	//还款日
	private String virMonthExpenses;

	//欠款金额（包括本息）
	private String contractAmount;

	//优先收取的金额（服务费、征信费）
	private String priorFee;

	//分期总手续费
	private String installmentFee;

	/**
	 * All amounts and the term are strings, so arithmetic needs parsing and a null check first.
	 */
	private String totalFee;

	//利息
	private String interest;
	
	//借款状态
	private int hasStatus;
	
	//当前流程
	private int currentProcess;
	
	//当前状态
	private int processStatus;
	
	//状态描述
	private String desc;

	private String platformName;

	// 平台编码
	private String platformCode;

	/**
	 * hasStatus, currentProcess and processStatus read 0 when the source omits them, so 0 cannot
	 * be told apart from never set.
	 */
	public int getHasStatus() {
		return hasStatus;
	}

	public void setHasStatus(int hasStatus) {
		this.hasStatus = hasStatus;
	}

	public int getCurrentProcess() {
		return currentProcess;
	}

	public void setCurrentProcess(int currentProcess) {
		this.currentProcess = currentProcess;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * platformCode and platformName are stored independently; nothing here keeps them consistent.
	 */
	public String getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	/**
	 * @return the monthlyAmount
	 */
	public String getMonthlyAmount() {
		return monthlyAmount;
	}

	/**
	 * @param monthlyAmount the monthlyAmount to set
	 */
	public void setMonthlyAmount(String monthlyAmount) {
		this.monthlyAmount = monthlyAmount;
	}

	/**
	 * @return the allAmount
	 */
	public String getAllAmount() {
		return allAmount;
	}

	/**
	 * @param allAmount the allAmount to set
	 */
	public void setAllAmount(String allAmount) {
		this.allAmount = allAmount;
	}

	/**
	 * @return the applyAmount
	 */
	public String getApplyAmount() {
		return applyAmount;
	}

	/**
	 * @param applyAmount the applyAmount to set
	 */
	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}

	/**
	 * @return the applyTerm
	 */
	public String getApplyTerm() {
		return applyTerm;
	}

	/**
	 * @param applyTerm the applyTerm to set
	 */
	public void setApplyTerm(String applyTerm) {
		this.applyTerm = applyTerm;
	}

	/**
	 * @return the riskLevel
	 */
	public String getRiskLevel() {
		return riskLevel;
	}

	/**
	 * @param riskLevel the riskLevel to set
	 */
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	/**
	 * @return the riskLevelDesc
	 */
	public String getRiskLevelDesc() {
		return riskLevelDesc;
	}

	/**
	 * @param riskLevelDesc the riskLevelDesc to set
	 */
	public void setRiskLevelDesc(String riskLevelDesc) {
		this.riskLevelDesc = riskLevelDesc;
	}

	/**
	 * @return the virMonthExpenses
	 */
	public String getVirMonthExpenses() {
		return virMonthExpenses;
	}

	/**
	 * @param virMonthExpenses the virMonthExpenses to set
	 */
	public void setVirMonthExpenses(String virMonthExpenses) {
		this.virMonthExpenses = virMonthExpenses;
	}

	/**
	 * @return the contractAmount
	 */
	public String getContractAmount() {
		return contractAmount;
	}

	/**
	 * @param contractAmount the contractAmount to set
	 */
	public void setContractAmount(String contractAmount) {
		this.contractAmount = contractAmount;
	}

	/**
	 * @return the priorFee
	 */
	public String getPriorFee() {
		return priorFee;
	}

	/**
	 * @param priorFee the priorFee to set
	 */
	public void setPriorFee(String priorFee) {
		this.priorFee = priorFee;
	}

	/**
	 * @return the installmentFee
	 */
	public String getInstallmentFee() {
		return installmentFee;
	}

	/**
	 * @param installmentFee the installmentFee to set
	 */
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
}
