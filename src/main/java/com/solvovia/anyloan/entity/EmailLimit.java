/*
 * Result of assessing a limit from the user's email: status and flow status codes, a numeric level
 * with its description, and the limit value, period and apply term. The last three are strings, so
 * callers must parse them before doing arithmetic.
 */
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

	public int getFlowStatus() {
		return flowStatus;
	}

	public int getLevel() {
		return level;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public String getLimitValue() {
		return limitValue;
	}

	public String getLimitPeriod() {
		return limitPeriod;
	}

	public String getApplyTerm() {
		return applyTerm;
	}
}
