/*
 * Wraps a FastLoanApplyStatus as data on top of BaseResp, the same payload FastLoanApplyStatusResp
 * carries.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.FastLoanApplyStatus;

public class ApplyStatusResp extends BaseResp {
	private FastLoanApplyStatus data;

	public FastLoanApplyStatus getData() {
		return data;
	}

	public void setData(FastLoanApplyStatus data) {
		this.data = data;
	}
}
