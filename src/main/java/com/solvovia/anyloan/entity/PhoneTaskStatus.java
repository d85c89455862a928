package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 运营商验证任务状态
 */
public class PhoneTaskStatus implements Serializable {
	private static final long serialVersionUID = 2691485349339911290L;

	private int result;
	private int flowStatus;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
}
