/*
 * Response bean holding one EmailLimit payload in data; null until assigned.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.EmailLimit;

public class EmailLimitResp extends BaseResp {
	private EmailLimit data;

	public EmailLimit getData() {
		return data;
	}

	public void setData(EmailLimit data) {
		this.data = data;
	}
}
