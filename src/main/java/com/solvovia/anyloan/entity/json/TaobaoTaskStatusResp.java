/*
 * Response bean wrapping one TaobaoTaskStatus payload in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.TaobaoTaskStatus;

public class TaobaoTaskStatusResp extends BaseResp {
	private TaobaoTaskStatus data;

	public TaobaoTaskStatus getData() {
		return data;
	}

	public void setData(TaobaoTaskStatus data) {
		this.data = data;
	}
}
