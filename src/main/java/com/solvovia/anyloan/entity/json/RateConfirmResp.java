/*
 * Response bean wrapping one RateConfirm payload in data; null until setData assigns it.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.RateConfirm;

public class RateConfirmResp extends BaseResp {
	private RateConfirm data;

	public RateConfirm getData() {
		return data;
	}

	public void setData(RateConfirm data) {
		this.data = data;
	}
	
	
}
