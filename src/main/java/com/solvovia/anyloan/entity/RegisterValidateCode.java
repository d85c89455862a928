/*
 * Serializable holder of three strings: sendStatus, randomCode and des. Because sendStatus is
 * text, unlike the int status fields of LoginResult and RegisterResult, compare it with equals
 * rather than ==.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class RegisterValidateCode implements Serializable{
	private static final long serialVersionUID = 2462441650929291300L;
	
	private String sendStatus;
	private String randomCode;
	private String des;
	public String getSendStatus() {
		return sendStatus;
	}
	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}
	public String getRandomCode() {
		return randomCode;
	}
	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	
}
