/*
 * Response bean wrapping one PayConfirmResult in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PayConfirmResult;

public class PayConfirmResultResp extends BaseResp {
	private PayConfirmResult data;

	public PayConfirmResult getData() {
		return data;
	}

	public void setData(PayConfirmResult data) {
		this.data = data;
	}
	
	
}
