/*
 * Serializable wrapper around one int status with no default, so an unset value reads 0.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 费率状态确认
 */
public class RateConfirm implements Serializable {

	private int flowStatus;

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}

}
