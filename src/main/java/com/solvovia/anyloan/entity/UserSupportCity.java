/*
 * Serializable holder of a single int city-support flag, which stays 0 until setSupportFlag is
 * called.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 判断用户是否支持相关城市标识
 */
public class UserSupportCity implements Serializable {
	private static final long serialVersionUID = -4628358602251138988L;

	//判断标识
	private int supportFlag;
	
	public int getSupportFlag() {
		return supportFlag;
	}

	public void setSupportFlag(int supportFlag) {
		this.supportFlag = supportFlag;
	}
	
}
