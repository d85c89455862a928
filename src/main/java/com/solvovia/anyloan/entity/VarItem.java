/*
 * One drop-down choice, pairing a code with its description text, both read-only.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 下拉选项
 */
public class VarItem implements Serializable {
	private static final long serialVersionUID = 658703821707782451L;

	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
