/*
 * Common reply envelope with a status code and a message; the typed replies extend it.
 */
package com.solvovia.anyloan.entity.json;

/**
 * 服务器返回结果
 */
public class BaseResp {

	// 200 = 成功
	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
