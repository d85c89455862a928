/*
 * Shared reply shape for the login and check-code steps: error, flag, type and flow status codes,
 * plus taskId and sid strings, a check code and an extra text. PhoneCheckCode, PhoneDoLogin and
 * TaobaoCheckCode extend it without changes.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 淘宝登录结果（淘宝验证码、运营商登录与验证码的结果同此形状）
 */
public class TaobaoDoLogin implements Serializable {
	private static final long serialVersionUID = 2731063063029785921L;

	private int error;
	private int flag;
	private int type;
	private int flowStatus;
	private String taskId;
	private String sid;
	private String checkCode;
	private String extra;

	public int getError() {
		return error;
	}

	public int getFlag() {
		return flag;
	}

	public int getType() {
		return type;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getSid() {
		return sid;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public String getExtra() {
		return extra;
	}
}
