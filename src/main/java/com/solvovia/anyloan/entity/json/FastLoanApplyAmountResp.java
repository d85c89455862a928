/*
 * Response bean holding one FastLoanApplyAmount in data, beside whatever BaseResp contributes to
 * the response.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.FastLoanApplyAmount;

public class FastLoanApplyAmountResp extends BaseResp {
	private FastLoanApplyAmount data;

	public FastLoanApplyAmount getData() {
		return data;
	}

	public void setData(FastLoanApplyAmount data) {
		this.data = data;
	}
}
