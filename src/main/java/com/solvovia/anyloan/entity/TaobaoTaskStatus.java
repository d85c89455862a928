/*
 * Status of a verification task. TaobaoVerifyCallback and PhoneVerifyCallback treat a negative
 * result as not finished and poll again.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 淘宝验证任务状态（运营商验证任务状态同此形状）
 */
public class TaobaoTaskStatus implements Serializable {
	private static final long serialVersionUID = 3941250851738996753L;

	private int result;
	private int flowStatus;

	public int getResult() {
		return result;
	}

	public int getFlowStatus() {
		return flowStatus;
	}
}
