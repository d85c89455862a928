/*
 * Response bean carrying one PhoneTaskStatus payload in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PhoneTaskStatus;

public class PhoneTaskStatusResp extends BaseResp {
	private PhoneTaskStatus data;

	public PhoneTaskStatus getData() {
		return data;
	}

	public void setData(PhoneTaskStatus data) {
		this.data = data;
	}
}
