/*
 * Result of confirming a payment: an error code string and its description, with no separate
 * success flag.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 支付确认结果
 */
public class PayConfirmResult implements Serializable {
	private static final long serialVersionUID = 3798919028975624431L;

	private String errorCode;
	private String desc;

	public String getErrorCode() {
		return errorCode;
	}

	public String getDesc() {
		return desc;
	}
}
