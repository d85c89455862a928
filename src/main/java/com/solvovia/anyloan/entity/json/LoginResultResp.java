/*
 * Reply envelope carrying a LoginResult as its data, next to status and message.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.LoginResult;

/**
 * 登录结果JsonBean
 */
public class LoginResultResp extends BaseResp {
	private LoginResult data;

	public LoginResult getData() {
		return data;
	}
}
