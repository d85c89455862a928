/*
 * Pairs one email address with an integer flag, both exposed only through getters.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 邮箱数据
 */
public class EmailData implements Serializable {
	private static final long serialVersionUID = 8097701275503494258L;

	private int flag;
	private String email;

	public int getFlag() {
		return flag;
	}

	public String getEmail() {
		return email;
	}
}
