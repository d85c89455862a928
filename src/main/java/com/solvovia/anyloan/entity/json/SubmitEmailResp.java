/*
 * Response bean carrying one SubmitEmail payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.SubmitEmail;

public class SubmitEmailResp extends BaseResp {
	private SubmitEmail data;

	public SubmitEmail getData() {
		return data;
	}

	public void setData(SubmitEmail data) {
		this.data = data;
	}
}
