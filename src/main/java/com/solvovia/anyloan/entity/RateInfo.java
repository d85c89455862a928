/*
 * Groups Rate rows into four lists held in fields A, AA, B and C, plus a long rateVersion. Each
 * getter returns the stored list reference, and a list left unset reads null, not an empty list.
 */
package com.solvovia.anyloan.entity;

import java.util.List;

/**
 * 月费率信息
 */
public class RateInfo {

	private List<Rate> B;
	private List<Rate> C;
	private List<Rate> AA;
	private List<Rate> A;
	
	private long rateVersion;

	
	public long getRateVersion() {
		return rateVersion;
	}

	public void setRateVersion(long rateVersion) {
		this.rateVersion = rateVersion;
	}

	public List<Rate> getA() {
		return A;
	}
	
	public void setA(List<Rate> A) {
		this.A = A;
	}

	public List<Rate> getAA() {
		return AA;
	}

	public void setAA(List<Rate> AA) {
		this.AA = AA;
	}

	public List<Rate> getB() {
		return B;
	}

	public void setB(List<Rate> B) {
		this.B = B;
	}

	public List<Rate> getC() {
		return C;
	}

	public void setC(List<Rate> C) {
		this.C = C;
	}


}
