/*
 * A bank offered for payment, with its display name and the address of its icon, both read-only.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 支付银行
 */
public class PayBank implements Serializable {
	private static final long serialVersionUID = 958323084245628741L;

	private String bankName;
	// 图标地址
	private String bankIcon;

	public String getBankName() {
		return bankName;
	}

	public String getBankIcon() {
		return bankIcon;
	}
}
