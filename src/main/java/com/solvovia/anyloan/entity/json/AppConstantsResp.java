/*
 * Response bean carrying one AppConstants object in data, beside whatever BaseResp contributes.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.AppConstants;

/**
 * App静态数据获取JsonBean
 */
public class AppConstantsResp extends BaseResp {
	private AppConstants data;

	public AppConstants getData() {
		return data;
	}

	public void setData(AppConstants data) {
		this.data = data;
	}
}
