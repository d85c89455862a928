/*
 * Response bean carrying one EmailValidCode payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.EmailValidCode;

public class EmailValidCodeResp extends BaseResp {
	private EmailValidCode data;

	public EmailValidCode getData() {
		return data;
	}

	public void setData(EmailValidCode data) {
		this.data = data;
	}
}
