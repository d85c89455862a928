/*
 * Response bean holding one RateInfo payload in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.RateInfo;

public class RateResp extends BaseResp {
	private RateInfo data;

	public RateInfo getData() {
		return data;
	}

	public void setData(RateInfo data) {
		this.data = data;
	}
	
	
}
