/*
 * One row of rate data: a term, a rate, two fee strings, two monthly total strings and an int risk
 * level with its name. RateInfo groups these rows into lists. Nothing here parses or derives one
 * field from another, so monthExpenses holds only what was set, not a sum of the fee fields.
 */
package com.solvovia.anyloan.entity;

public class Rate {
	private String borrowTerm;
	private String borrowRate; // 月利率
	private String monthFee;
	private String onceFee;
	private String monthExpenses; // 月总项
	private String virMonthExpenses; // 虚月总项

	/**
	 * riskLevel is an int here but a String in RateDetail; convert when moving a value between
	 * them.
	 */
	private int riskLevel;
	private String riskLevelName;
		
	public int getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(int riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getRiskLevelName() {
		return riskLevelName;
	}

	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
	}

	public String getBorrowTerm() {
		return borrowTerm;
	}

	public void setBorrowTerm(String borrowTerm) {
		this.borrowTerm = borrowTerm;
	}

	public String getBorrowRate() {
		return borrowRate;
	}

	public void setBorrowRate(String borrowRate) {
		this.borrowRate = borrowRate;
	}

	public String getMonthFee() {
		return monthFee;
	}

	public void setMonthFee(String monthFee) {
		this.monthFee = monthFee;
	}

	public String getOnceFee() {
		return onceFee;
	}

	public void setOnceFee(String onceFee) {
		this.onceFee = onceFee;
	}

	public String getMonthExpenses() {
		return monthExpenses;
	}

	public void setMonthExpenses(String monthExpenses) {
		this.monthExpenses = monthExpenses;
	}

	public String getVirMonthExpenses() {
		return virMonthExpenses;
	}

	public void setVirMonthExpenses(String virMonthExpenses) {
		this.virMonthExpenses = virMonthExpenses;
	}

}
