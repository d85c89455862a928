/*
 * Reply envelope whose data is the logged-in user's LoginInfo.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.LoginInfo;

/**
 * 登录用户信息JsonBean
 */
public class LoginInfoResp extends BaseResp {
	private LoginInfo data;

	public LoginInfo getData() {
		return data;
	}
}
