/*
 * Response bean carrying one TaobaoDoLogin result in data on top of BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.TaobaoDoLogin;

public class TaobaoDoLoginResp extends BaseResp {
	private TaobaoDoLogin data;

	public TaobaoDoLogin getData() {
		return data;
	}

	public void setData(TaobaoDoLogin data) {
		this.data = data;
	}
}
