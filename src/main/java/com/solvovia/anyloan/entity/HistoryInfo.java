/*
 * A previously used repayment card: its card number and the phone number stored with it, both
 * read-only.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 历史还款银行卡
 */
public class HistoryInfo implements Serializable {
	private static final long serialVersionUID = 693020318359041676L;

	private String cardNo;
	private String phoneNumber;

	public String getCardNo() {
		return cardNo;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
