package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 申请金额
 */
public class FastLoanApplyAmount implements Serializable {
	private static final long serialVersionUID = 6352308787392204376L;

	private String applyAmount;
	private String applyTerm;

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
