/*
 * Wraps the list of payment banks; getPbList returns the stored list itself rather than a copy.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付银行列表
 */
public class PayBankList implements Serializable {
	private static final long serialVersionUID = 2892316645189966270L;

	private ArrayList<PayBank> pbList;

	public ArrayList<PayBank> getPbList() {
		return pbList;
	}
}
