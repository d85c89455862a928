/*
 * Serializable holder of two int flags, a count restAuthNum, and msg and email strings, all passed
 * through plain accessors without checks.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class SubmitEmail implements Serializable {
	private static final long serialVersionUID = 2366774831297841844L;
	private int flag;
	/**
	 * Defaults to -9999999 as in IDCardVerify, so a status that was never set differs from one
	 * explicitly set to 0.
	 */
	private int flowStatus = -9999999;
	private int restAuthNum;
	private String msg;
	private String email;
	public int getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getRestAuthNum() {
		return restAuthNum;
	}
	public void setRestAuthNum(int restAuthNum) {
		this.restAuthNum = restAuthNum;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
}
