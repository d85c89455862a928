/*
 * Response bean holding one PhoneDoLogin result in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PhoneDoLogin;

public class PhoneDoLoginResp extends BaseResp {
	private PhoneDoLogin data;

	public PhoneDoLogin getData() {
		return data;
	}

	public void setData(PhoneDoLogin data) {
		this.data = data;
	}
}
