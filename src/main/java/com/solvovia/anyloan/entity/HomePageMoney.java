/*
 * Serializable holder for six values with plain getters and setters and no logic of its own: two
 * int flags and four strings. Nothing is parsed or checked, so callers convert the string values
 * themselves. A fresh instance reads 0 for the flags and null for the strings.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class HomePageMoney implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7852838109747433342L;
	
	private int isForecast;
	private String limitValue;
	private String limitPeriod;
	private int isUsed;
	private String applyAmount;
	private String applyTerm;
	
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
