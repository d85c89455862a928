/*
 * Serializable login outcome pairing an int status with a nested LoginInfo object and the strings
 * des, ucode and token. No field is checked or derived, and a fresh instance reads 0 and nulls.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class LoginResult implements Serializable{
	private static final long serialVersionUID = 4876287764767808742L;
	
	private int loginStatus;
	/**
	 * Serializing this object also serializes this reference, so a non-null LoginInfo must itself
	 * be serializable or writing fails.
	 */
	private LoginInfo userInfo;
	private String des;
	private String ucode;
	private String token;
	
	public LoginInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(LoginInfo userInfo) {
		this.userInfo = userInfo;
	}
	public int getLoginStatus() {
		return loginStatus;
	}
	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getUcode() {
		return ucode;
	}
	public void setUcode(String ucode) {
		this.ucode = ucode;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}

}
