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

	public void setError(int error) {
		this.error = error;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
