/*
 * Response bean holding one MyLimit payload in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.MyLimit;

public class MyLimitResp extends BaseResp {
	private MyLimit data;

	public MyLimit getData() {
		return data;
	}

	public void setData(MyLimit data) {
		this.data = data;
	}
}
