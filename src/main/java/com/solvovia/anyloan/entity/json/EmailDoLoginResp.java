/*
 * Response bean carrying one EmailDoLogin result in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.EmailDoLogin;

/**
 *邮箱信息
 */
public class EmailDoLoginResp extends BaseResp {
	private EmailDoLogin data;

	public EmailDoLogin getData() {
		return data;
	}

	public void setData(EmailDoLogin data) {
		this.data = data;
	}
}
