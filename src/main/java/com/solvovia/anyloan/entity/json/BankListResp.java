/*
 * Response bean wrapping one BankListInfo in data alongside the fields inherited from BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.BankListInfo;

/**
 * 借记卡列表信息
 */
public class BankListResp extends BaseResp {

	private BankListInfo data;

	public BankListInfo getData() {
		return data;
	}

	public void setData(BankListInfo data) {
		this.data = data;
	}
}
