/*
 * Response bean holding one HistoryRepaymentInfo object in data, beside whatever BaseResp
 * contributes to the response.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.HistoryRepaymentInfo;

/**
 * 还款列表
 */
public class HistoryRepaymentInfoResp extends BaseResp {
	
	private HistoryRepaymentInfo data;

	public HistoryRepaymentInfo getData() {
		return data;
	}

	public void setData(HistoryRepaymentInfo data) {
		this.data = data;
	}

}
