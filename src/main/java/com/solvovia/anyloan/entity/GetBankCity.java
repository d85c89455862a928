/*
 * Wraps a list of BankCity entries for serialization, with a plain getter and setter.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBankCity implements Serializable {
	private static final long serialVersionUID = 232623298453256815L;
	/**
	 * Stored and returned by reference; null until set.
	 */
	private ArrayList<BankCity> cityInfoList;

	public ArrayList<BankCity> getCityInfoList() {
		return cityInfoList;
	}

	public void setCityInfoList(ArrayList<BankCity> cityInfoList) {
		this.cityInfoList = cityInfoList;
	}

}
