/*
 * Read-only result of a loan application audit query: the user's flow stage, a status code, and
 * the limit level granted after approval.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 借款审核状态
 */
public class ApplyAuditStatus implements Serializable {
	private static final long serialVersionUID = 6891652164302872942L;

	private int flowStatus;
	private int status;
	// 审核通过后的额度等级
	private int level;

	public int getFlowStatus() {
		return flowStatus;
	}

	public int getStatus() {
		return status;
	}

	public int getLevel() {
		return level;
	}
}
