/*
 * Result of querying a payment: a business status code and a description; RepaymentCheckCallback
 * checks again while the code equals its processing value.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 支付结果查询
 */
public class PayResultQuery implements Serializable {
	private static final long serialVersionUID = 4268272823489133650L;

	// 0 失败，1 成功，2 处理中
	private int businessStatus;
	private String desc;

	public int getBusinessStatus() {
		return businessStatus;
	}
}
