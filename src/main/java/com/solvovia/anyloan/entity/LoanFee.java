/*
 * Plain holder for a period, a rate and two fee values, all kept as strings exactly as set. It
 * does no parsing or arithmetic and does not implement Serializable.
 */
package com.solvovia.anyloan.entity;

public class LoanFee {

	private String borrowPeriod;
	private String borrowRate;
	private String month_fee;
	private String once_fee;
	
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	
	public String getBorrowRate() {
		return borrowRate;
	}

	public void setBorrowRate(String borrowRate) {
		this.borrowRate = borrowRate;
	}

	public String getMonth_fee() {
		return month_fee;
	}

	public void setMonth_fee(String month_fee) {
		this.month_fee = month_fee;
	}

	public String getOnce_fee() {
		return once_fee;
	}

	public void setOnce_fee(String once_fee) {
		this.once_fee = once_fee;
	}
	
}
