/*
 * A serializable summary of a loan's repayments: a list of Debt periods plus totals, fee amounts,
 * repayment date and amount, repay type and a has-plan flag. Every amount is a string and nothing
 * is computed. The one non-null default is remain, which starts as "0.00".
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DebtData implements Serializable{
	
	/**
	 * Class constants with values 0 and 1. No method in this class reads them.
	 */
	public static final int TYPE_NORMAL = 0;//正常状态
	public static final int TYPE_PENALTY = 1;//违约
	
	/**
	 * A fixed UID, so serialized objects stay compatible when the class changes.
	 */
	private static final long serialVersionUID = 2964421179525560249L;
	
	private String repayDate;//还款日期
	
	private String repayAmt;//还款金额
	
	//0:结息 1:提前结清(部分/全部)
	private int repayType;
	
	/**
	 * Reached through two accessor pairs, getDebt_list/setDebt_list and getList/setList. A set
	 * through either one replaces what both return.
	 */
	private ArrayList<Debt> list;

	// 请求额度
	private String applyAmount;

	// 借款期限
	private String applyTerm;

	// 欠款金额（包括本息）
	private String contractAmount;

	// 优先收取的金额（服务费、征信费）
	private String priorFee;

	// 分期总手续费
	private String installmentFee;

	/**
	 * 累计欠款
	 */
	private String totalRepayment;

	/**
	 * 本月应还金额
	 */
	private String monthRepayment;
	
	/**
	 * 剩余欠款
	 */
	private String remain = "0.00";
	
	/**
	 * @return the totalRepayment
	 */
	public String getTotalRepayment() {
		return totalRepayment;
	}
	
	/**
	 * @param totalRepayment the totalRepayment to set
	 */
	public void setTotalRepayment(String totalRepayment) {
		this.totalRepayment = totalRepayment;
	}

	/**
	 * @return the monthRepayment
	 */
	public String getMonthRepayment() {
		return monthRepayment;
	}

	/**
	 * @param monthRepayment the monthRepayment to set
	 */
	public void setMonthRepayment(String monthRepayment) {
		this.monthRepayment = monthRepayment;
	}

	/**
	 * @return the remain
	 */
	public String getRemain() {
		// Returns "0.00" until setRemain is called, whereas the other string fields read null when
		// unset.
		return remain;
	}

	/**
	 * @param remain the remain to set
	 */
	public void setRemain(String remain) {
		this.remain = remain;
	}

	/**
	 * Unlike remain, it has no default and reads null until set.
	 */
	private String leftTotalPayAmt;

	/**
	 * An int flag that reads 0 when unset. Nothing here ties it to whether the list is empty.
	 */
	private int hasPlan;

	/**
	 * Returns the same list reference as getList.
	 */
	public ArrayList<Debt> getDebt_list() {
		return list;
	}

	public void setDebt_list(ArrayList<Debt> list) {
		this.list = list;
	}

	public int getRepayType() {
		return repayType;
	}

	public void setRepayType(int repayType) {
		this.repayType = repayType;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public String getRepayAmt() {
		return repayAmt;
	}

	public void setRepayAmt(String repayAmt) {
		this.repayAmt = repayAmt;
	}

	public String getLeftTotalPayAmt() {
		return leftTotalPayAmt;
	}

	public void setLeftTotalPayAmt(String leftTotalPayAmt) {
		this.leftTotalPayAmt = leftTotalPayAmt;
	}

	public int getHasPlan() {
		return hasPlan;
	}

	public void setHasPlan(int hasPlan) {
		this.hasPlan = hasPlan;
	}

	public ArrayList<Debt> getList() {
		return list;
	}

	public void setList(ArrayList<Debt> list) {
		this.list = list;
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

}
