/*
 * Response bean wrapping one RegisterValidateCode payload in data; getData returns null until
 * setData is called.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.RegisterValidateCode;

public class RegisterValidateCodeResp extends BaseResp {

	private RegisterValidateCode data;

	public RegisterValidateCode getData() {
		return data;
	}

	public void setData(RegisterValidateCode data) {
		this.data = data;
	}

}
