/*
 * Response bean carrying one HomePageMoney payload in data alongside the fields inherited from
 * BaseResp.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.HomePageMoney;

/**
 * 首页展示页面
 */
public class HomePageMoneyResp extends BaseResp {
	private HomePageMoney data;

	public HomePageMoney getData() {
		return data;
	}

	public void setData(HomePageMoney data) {
		this.data = data;
	}
}
