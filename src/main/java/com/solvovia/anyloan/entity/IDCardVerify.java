/*
 * Serializable carrier for an int status, an int repeat flag and a list of login names, exposed
 * through plain accessors with no checks.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class IDCardVerify implements Serializable {
	private static final long serialVersionUID = -1228978257105694127L;
	/**
	 * Starts at -9999999 rather than Java's default 0, so a status that was never set differs from
	 * one set to 0.
	 */
	private int flowStatus = -9999999;
	private int repeatFlag;
	private ArrayList<String> loginNamelist;
	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	public int getRepeatFlag() {
		return repeatFlag;
	}
	public void setRepeatFlag(int repeatFlag) {
		this.repeatFlag = repeatFlag;
	}
	public ArrayList<String> getLoginNamelist() {
		return loginNamelist;
	}
	public void setLoginNamelist(ArrayList<String> loginNamelist) {
		this.loginNamelist = loginNamelist;
	}
	
}
