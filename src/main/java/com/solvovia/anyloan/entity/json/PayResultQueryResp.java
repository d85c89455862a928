/*
 * Response bean holding one PayResultQuery payload in data; it stays null until setData is called.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PayResultQuery;

public class PayResultQueryResp extends BaseResp {
	private PayResultQuery data;

	public PayResultQuery getData() {
		return data;
	}

	public void setData(PayResultQuery data) {
		this.data = data;
	}
	
	
}
