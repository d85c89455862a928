/*
 * Pairs a bank list with the bankVersion it belongs to, so a holder can tell whether its stored
 * list matches a newer version number.
 */
package com.solvovia.anyloan.entity;

import java.util.List;

public class BankListInfo {

	private long bankVersion;

	public long getBankVersion() {
		return bankVersion;
	}

	public void setBankVersion(long bankVersion) {
		this.bankVersion = bankVersion;
	}

	/**
	 * Stored and returned by reference; null until set.
	 */
	private List<BankList> bankInfoList;

	public List<BankList> getBankInfoList() {
		return bankInfoList;
	}

	public void setBankInfoList(List<BankList> bankInfoList) {
		this.bankInfoList = bankInfoList;
	}

}
