package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 运营商验证码结果
 */
public class PhoneCheckCode implements Serializable {
	private static final long serialVersionUID = 3479983929518492124L;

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
