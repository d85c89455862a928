/*
 * Response bean wrapping one FindPhonePassWord result in data; null until setData is called.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.FindPhonePassWord;

public class FindPhonePassWordResp extends BaseResp {
	private FindPhonePassWord data;

	public FindPhonePassWord getData() {
		return data;
	}

	public void setData(FindPhonePassWord data) {
		this.data = data;
	}
}
