/*
 * Response bean wrapping one SupportCity payload in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.SupportCity;

/**
 * 支持城市JsonBean
 */
public class SupportCityResp extends BaseResp {
	private SupportCity data;

	public SupportCity getData() {
		return data;
	}

	public void setData(SupportCity data) {
		this.data = data;
	}
}
