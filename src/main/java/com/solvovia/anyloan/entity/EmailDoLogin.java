/*
 * A serializable result of an email login request: a flag, an id, a login status code and an email
 * key. It only stores values.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class EmailDoLogin implements Serializable {
	private static final long serialVersionUID = 3413065303417578755L;
	/**
	 * The accessors are getuFlag and setuFlag, with a lowercase u, so bean tools see a property
	 * named "uFlag".
	 */
	private int uFlag;

	public int getuFlag() {
		return uFlag;
	}

	public void setuFlag(int uFlag) {
		this.uFlag = uFlag;
	}

	private String asuId;
	/**
	 * An unset object reads 0, which the listed codes count as login in progress, so an empty
	 * response looks unfinished rather than failed.
	 */
	private int loginStatus;// 0: 登陆中 1: 登陆成功 2: 登陆失败
	/**
	 * Stored and returned as given; null until set.
	 */
	private String appEmailKey;

	public String getAsuId() {
		return asuId;
	}

	public void setAsuId(String asuId) {
		this.asuId = asuId;
	}
	
	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getAppEmailKey() {
		return appEmailKey;
	}

	public void setAppEmailKey(String appEmailKey) {
		this.appEmailKey = appEmailKey;
	}
}
