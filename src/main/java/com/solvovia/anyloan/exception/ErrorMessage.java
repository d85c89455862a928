/*
 * Serializable pair of an int code and a message text; each constructor sets only the fields it
 * takes, so an unset code stays 0 and an unset message stays null.
 */
package com.solvovia.anyloan.exception;

import java.io.Serializable;

/**
 * @描述: 错误信息
 * 
 */
public class ErrorMessage implements Serializable {

	private static final long serialVersionUID = -3618389943317288773L;

	public ErrorMessage(int code, String message) {
		this.code = code;
		this.message = message;
	}
	public ErrorMessage(String message) {
		this.message = message;
	}

	public ErrorMessage(int code) {
		this.code = code;
    }

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
