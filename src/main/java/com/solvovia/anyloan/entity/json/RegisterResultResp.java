/*
 * Response bean carrying one RegisterResult payload in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.RegisterResult;

/**
 * 注册返回信息
 */
public class RegisterResultResp extends BaseResp{

	private RegisterResult data;

	public RegisterResult getData() {
		return data;
	}

	public void setData(RegisterResult data) {
		this.data = data;
	}

}
