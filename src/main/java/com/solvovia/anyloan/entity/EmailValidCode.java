/*
 * Outcome of submitting an email verification code, reduced to one integer code.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 邮箱验证码结果
 */
public class EmailValidCode implements Serializable {
	private static final long serialVersionUID = 6555655284486435936L;

	// 0 = 成功
	private int code;

	public int getCode() {
		return code;
	}
}
