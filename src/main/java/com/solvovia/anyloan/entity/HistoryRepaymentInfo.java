/*
 * Holds repayment-history results: an int flag saying whether history exists, and a list of
 * HistoryInfo entries. Neither is checked against the other.
 */
package com.solvovia.anyloan.entity;

import java.util.ArrayList;

public class HistoryRepaymentInfo {
	/**
	 * An int flag that reads 0 when unset. Nothing here keeps it consistent with the list's
	 * contents.
	 */
	private int hasHistory;
	/**
	 * The list is stored and returned by reference and is null until setPayBankList is called.
	 */
	private ArrayList<HistoryInfo> payBankList;

	public int getHasHistory() {
		return hasHistory;
	}

	public void setHasHistory(int hasHistory) {
		this.hasHistory = hasHistory;
	}

	/**
	 * @return the payBankList
	 */
	public ArrayList<HistoryInfo> getPayBankList() {
		return payBankList;
	}

	/**
	 * @param payBankList
	 *            the payBankList to set
	 */
	public void setPayBankList(ArrayList<HistoryInfo> payBankList) {
		this.payBankList = payBankList;
	}
}
