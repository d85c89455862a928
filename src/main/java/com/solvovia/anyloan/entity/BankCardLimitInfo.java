/*
 * Carries one bank card's payment-limit result: a payable flag, the bank code, two limit amounts
 * kept as strings and an error code. It only stores values.
 */
package com.solvovia.anyloan.entity;

public class BankCardLimitInfo {

	/**
	 * The accessors are isPay and setPay, so bean tools see a property named "pay" rather than
	 * "isPay".
	 */
	private boolean isPay;
	
	private String errorCode;

	public boolean isPay() {
		return isPay;
	}

	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}
	
	private String issuer;//银行code

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	
	/**
	 * The limit is kept as a string and never parsed here, so callers must convert it before
	 * comparing amounts.
	 */
	private String payLimit;

	public String getPayLimit() {
		return payLimit;
	}

	public void setPayLimit(String payLimit) {
		this.payLimit = payLimit;
	}
	
	private String dayPay;

	public String getDayPay() {
		return dayPay;
	}

	public void setDayPay(String dayPay) {
		this.dayPay = dayPay;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	
}
