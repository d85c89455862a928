/*
 * Carrier verification task status, with the same result and flow status fields as
 * TaobaoTaskStatus.
 */
package com.solvovia.anyloan.entity;

/**
 * 运营商验证任务状态
 */
public class PhoneTaskStatus extends TaobaoTaskStatus {
	private static final long serialVersionUID = 2691485349339911290L;
}
