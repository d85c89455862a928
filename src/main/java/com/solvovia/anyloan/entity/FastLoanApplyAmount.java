/*
 * Holds the requested loan amount and repayment term, both kept as strings.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 申请金额
 */
public class FastLoanApplyAmount implements Serializable {
	private static final long serialVersionUID = 6352308787392204376L;

	private String applyAmount;
	private String applyTerm;
}
