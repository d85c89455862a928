/*
 * One branch of a bank: a code, a full name and a short name; only the two names have getters.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 支行信息
 */
public class SubBankInfo implements Serializable {
	private static final long serialVersionUID = 6147861507566874302L;

	private String subBankCode;
	private String subBankName;
	private String subBankShortName;

	public String getSubBankName() {
		return subBankName;
	}

	public String getSubBankShortName() {
		return subBankShortName;
	}
}
