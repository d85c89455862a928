/*
 * Response bean carrying one PayResult payload in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.PayResult;

/**
 *	获得支付结果返回实体类
 */
public class PayResultResp extends BaseResp {
	private PayResult data;

	public PayResult getData() {
		return data;
	}

	public void setData(PayResult data) {
		this.data = data;
	}
	
	
}
