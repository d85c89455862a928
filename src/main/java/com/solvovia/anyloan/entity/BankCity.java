package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 银行城市
 */
public class BankCity implements Serializable {
	private static final long serialVersionUID = 4855560835687159095L;

	private String cityCode;
	private String cityName;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
