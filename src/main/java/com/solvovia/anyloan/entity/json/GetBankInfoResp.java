/*
 * Response bean carrying one GetBankInfo payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.GetBankInfo;

public class GetBankInfoResp extends BaseResp {
	private GetBankInfo data;

	public GetBankInfo getData() {
		return data;
	}

	public void setData(GetBankInfo data) {
		this.data = data;
	}
}
