/*
 * Response bean wrapping one EmailData payload in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.EmailData;

public class EmailDataResp extends BaseResp {
	private EmailData data;

	public EmailData getData() {
		return data;
	}

	public void setData(EmailData data) {
		this.data = data;
	}
}
