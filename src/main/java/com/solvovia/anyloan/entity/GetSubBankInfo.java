/*
 * Wraps a list of SubBankInfo entries for serialization, with a plain getter and setter.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSubBankInfo implements Serializable {
	private static final long serialVersionUID = -3042105628297348121L;
	/**
	 * Stored and returned by reference; null until set.
	 */
	private ArrayList<SubBankInfo> subBankInfoList;
	public ArrayList<SubBankInfo> getSubBankInfoList() {
		return subBankInfoList;
	}
	public void setSubBankInfoList(ArrayList<SubBankInfo> subBankInfoList) {
		this.subBankInfoList = subBankInfoList;
	}

}
