/*
 * Serializable holder of an int regStatus and five strings. It shares des, ucode and token with
 * LoginResult but has no nested user object, adding userId and asuId instead. Values pass through
 * plain accessors unchecked, and an unset regStatus reads 0.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class RegisterResult implements Serializable{
	private static final long serialVersionUID = 930966500968443017L;
	
	private int regStatus;
	private String des;
	private String ucode;
	private String token;
	private String userId;
	private String asuId;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAsuId() {
		return asuId;
	}
	public void setAsuId(String asuId) {
		this.asuId = asuId;
	}
	public int getRegStatus() {
		return regStatus;
	}
	public void setRegStatus(int regStatus) {
		this.regStatus = regStatus;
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
