/*
 * Response bean holding one GetBankCity payload in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.GetBankCity;

public class GetBankCityResp extends BaseResp {
	private GetBankCity data;

	public GetBankCity getData() {
		return data;
	}

	public void setData(GetBankCity data) {
		this.data = data;
	}
}
