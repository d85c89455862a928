/*
 * Response bean wrapping one EmailLoginStatus in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.EmailLoginStatus;

public class EmailLoginStatusResp extends BaseResp {
	private EmailLoginStatus data;

	public EmailLoginStatus getData() {
		return data;
	}

	public void setData(EmailLoginStatus data) {
		this.data = data;
	}
}
