/*
 * Response bean carrying one PayBankList payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PayBankList;

public class PayBankListResp extends BaseResp {
	private PayBankList data;

	public PayBankList getData() {
		return data;
	}

	public void setData(PayBankList data) {
		this.data = data;
	}
}
