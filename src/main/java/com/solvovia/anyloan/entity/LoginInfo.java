/*
 * Session and identity data for the logged-in user. token, ucode, userId and loginName are the
 * only fields with setters, so they can be changed in place. The real name, ID card number and ID
 * validation state can only be read.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class LoginInfo implements Serializable {
	private static final long serialVersionUID = 7728193979894777194L;

	private String token;
	private String ucode;
	private String userId;
	// 登录名（手机号）
	private String loginName;
	// 真实姓名
	private String userName;
	// 身份证号
	private String idCard;
	// 身份证验证状态，3 = 已验证
	private int idCardValidationState;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUcode() {
		return ucode;
	}

	public void setUcode(String ucode) {
		this.ucode = ucode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserName() {
		return userName;
	}

	public String getIdCard() {
		return idCard;
	}

	public int getIdCardValidationState() {
		return idCardValidationState;
	}
}
