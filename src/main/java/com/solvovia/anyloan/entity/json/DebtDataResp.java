/*
 * Response bean holding one DebtData payload in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.DebtData;

public class DebtDataResp extends BaseResp {
	private DebtData data;

	public DebtData getData() {
		return data;
	}

	public void setData(DebtData data) {
		this.data = data;
	}
}
