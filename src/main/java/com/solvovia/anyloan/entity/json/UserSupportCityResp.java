/*
 * Response bean wrapping one UserSupportCity flag holder in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.UserSupportCity;

/**
 * 用户所在城市是或否支持标识
 */
public class UserSupportCityResp extends BaseResp {
	private UserSupportCity data;

	public UserSupportCity getData() {
		return data;
	}

	public void setData(UserSupportCity data) {
		this.data = data;
	}
}
