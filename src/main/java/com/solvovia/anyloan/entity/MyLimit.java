/*
 * Serializable bundle of fifteen values with plain getters and setters: amounts, terms, periods
 * and names as strings, and level, flag and status values as ints. Nothing is validated or
 * computed; unset ints read 0 and unset strings read null. The last six fields match HomePageMoney
 * in both name and type, but no code here copies values between the two classes.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class MyLimit implements Serializable {
	private static final long serialVersionUID = 3924814667034667802L;
	
	private String useAmount;
	private String useTerm;
	/**
	 * isApplied is an int flag, not a boolean, so any nonzero value passes through unchanged.
	 */
	private int isApplied;
	private String limitTerm;
	private String transportValid;
	/**
	 * The numeric level and its text levelDesc are set separately and never checked against each
	 * other.
	 */
	private int level;
	private String levelDesc;
	private String accountName;
	/**
	 * Unlike IDCardVerify and SubmitEmail, this status has no nonzero default, so an unset value
	 * reads 0.
	 */
	private int flowStatus;
	/**
	 * From here down the fields repeat those of HomePageMoney with the same names and types.
	 */
	private int isForecast;
	private String limitValue;
	private String limitPeriod;
	private int isUsed;
	private String applyAmount;
	private String applyTerm;
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getLevelDesc() {
		return levelDesc;
	}
	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}
	public String getTransportValid() {
		return transportValid;
	}
	public void setTransportValid(String transportValid) {
		this.transportValid = transportValid;
	}
	public String getLimitTerm() {
		return limitTerm;
	}
	public void setLimitTerm(String limitTerm) {
		this.limitTerm = limitTerm;
	}
	public int getIsApplied() {
		return isApplied;
	}
	public void setIsApplied(int isApplied) {
		this.isApplied = isApplied;
	}
	public String getUseAmount() {
		return useAmount;
	}
	public void setUseAmount(String useAmount) {
		this.useAmount = useAmount;
	}
	public String getUseTerm() {
		return useTerm;
	}
	public void setUseTerm(String useTerm) {
		this.useTerm = useTerm;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public int getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	public int getIsForecast() {
		return isForecast;
	}
	public void setIsForecast(int isForecast) {
		this.isForecast = isForecast;
	}
	public String getLimitValue() {
		return limitValue;
	}
	public void setLimitValue(String limitValue) {
		this.limitValue = limitValue;
	}
	public String getLimitPeriod() {
		return limitPeriod;
	}
	public void setLimitPeriod(String limitPeriod) {
		this.limitPeriod = limitPeriod;
	}
	public int getIsUsed() {
		return isUsed;
	}
	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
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
	
	
}
