/*
 * Response bean wrapping one PhoneCheckCode payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PhoneCheckCode;

public class PhoneCheckCodeResp extends BaseResp {
	private PhoneCheckCode data;

	public PhoneCheckCode getData() {
		return data;
	}

	public void setData(PhoneCheckCode data) {
		this.data = data;
	}
}
