/*
 * Response bean carrying one RateDetail payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.RateDetail;

public class RateDetailResp extends BaseResp {
	private RateDetail data;

	public RateDetail getData() {
		return data;
	}

	public void setData(RateDetail data) {
		this.data = data;
	}
}
