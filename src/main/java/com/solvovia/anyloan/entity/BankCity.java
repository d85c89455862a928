/*
 * Holds one city for bank selection, with a code and a name; only the name has a getter.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 银行城市
 */
public class BankCity implements Serializable {
	private static final long serialVersionUID = 4855560835687159095L;

	private String cityCode;
	private String cityName;

	public String getCityName() {
		return cityName;
	}
}
