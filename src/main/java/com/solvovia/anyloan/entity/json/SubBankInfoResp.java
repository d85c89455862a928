/*
 * Response bean holding one GetSubBankInfo payload in data; null until assigned.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.GetSubBankInfo;

public class SubBankInfoResp extends BaseResp {
	private GetSubBankInfo data;

	public GetSubBankInfo getData() {
		return data;
	}

	public void setData(GetSubBankInfo data) {
		this.data = data;
	}
}
