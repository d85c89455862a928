/*
 * A list of email account strings plus the user's flow status; getAccount returns the stored list
 * itself, not a copy.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 邮箱账户列表
 */
public class EmailAccountSelect implements Serializable {
	private static final long serialVersionUID = 7159609625202189933L;

	private ArrayList<String> account;
	private int flowStatus;

	public ArrayList<String> getAccount() {
		return account;
	}

	public int getFlowStatus() {
		return flowStatus;
	}
}
