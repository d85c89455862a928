/*
 * Extra data for a push message, read-only; the one-letter field names are kept as they stand.
 */
package com.solvovia.anyloan.entity.json;

/**
 * 推送附加数据
 */
public class JpushResp {

	// 1 = 通知中心，其他 = 消息中心
	private int t;
	// 网页地址
	private String u;
	// 标题
	private String r;

	public int getT() {
		return t;
	}

	public String getU() {
		return u;
	}

	public String getR() {
		return r;
	}
}
