/*
 * Response bean wrapping one IDCardVerify result in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.IDCardVerify;

public class IDCardVerifyResp extends BaseResp {
	private IDCardVerify data;

	public IDCardVerify getData() {
		return data;
	}

	public void setData(IDCardVerify data) {
		this.data = data;
	}
}
