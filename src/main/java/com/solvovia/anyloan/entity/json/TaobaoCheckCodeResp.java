/*
 * Response bean holding one TaobaoCheckCode payload in data; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.TaobaoCheckCode;

public class TaobaoCheckCodeResp extends BaseResp {
	private TaobaoCheckCode data;

	public TaobaoCheckCode getData() {
		return data;
	}

	public void setData(TaobaoCheckCode data) {
		this.data = data;
	}
}
