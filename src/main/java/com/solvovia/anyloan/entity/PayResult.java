/*
 * Reply to a payment request: a pay flag, an error code string, a description and an order number,
 * all read-only.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 支付请求结果
 */
public class PayResult implements Serializable {
	private static final long serialVersionUID = 957035206924408520L;

	private boolean pay;
	// "000" = 成功
	private String errorCode;
	private String desc;
	private String orderNo;

	public boolean isPay() {
		return pay;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getDesc() {
		return desc;
	}

	public String getOrderNo() {
		return orderNo;
	}
}
