/*
 * Response bean carrying one FastLoanBase payload in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.FastLoanBase;

public class FastLoanBaseResp extends BaseResp {
	private FastLoanBase data;

	public FastLoanBase getData() {
		return data;
	}

	public void setData(FastLoanBase data) {
		this.data = data;
	}
}
