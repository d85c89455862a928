/*
 * Response bean carrying one BankCardLimitInfo in data; getData yields null until setData assigns
 * it.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.BankCardLimitInfo;

/**
 * 银行信息
 */
public class BankCardLimitInfoResp extends BaseResp{

	private BankCardLimitInfo data;

	public BankCardLimitInfo getData() {
		return data;
	}

	public void setData(BankCardLimitInfo data) {
		this.data = data;
	}
	
}
