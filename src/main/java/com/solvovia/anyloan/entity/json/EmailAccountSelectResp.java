/*
 * Response bean carrying one EmailAccountSelect object in data; it remains null until setData is
 * called.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.EmailAccountSelect;

/**
 *邮箱信息
 */
public class EmailAccountSelectResp extends BaseResp {
	private EmailAccountSelect data;

	public EmailAccountSelect getData() {
		return data;
	}

	public void setData(EmailAccountSelect data) {
		this.data = data;
	}
}
