/*
 * Response bean holding one QuickRepaymentInfo object in data, beside whatever BaseResp
 * contributes to the response.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.QuickRepaymentInfo;

public class QuickRepaymentInfoResp extends BaseResp {
	
	private QuickRepaymentInfo data;

	public QuickRepaymentInfo getData() {
		return data;
	}

	public void setData(QuickRepaymentInfo data) {
		this.data = data;
	}

}
