package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 邮箱评估额度
 */
public class EmailLimit implements Serializable {
	private static final long serialVersionUID = 1038970061163033531L;

	private int status;
	private int flowStatus;
	private int level;
	private String levelDesc;
	private String limitValue;
	private String limitPeriod;
	private String applyTerm;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}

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

	public String getApplyTerm() {
		return applyTerm;
	}

	public void setApplyTerm(String applyTerm) {
		this.applyTerm = applyTerm;
	}
}
