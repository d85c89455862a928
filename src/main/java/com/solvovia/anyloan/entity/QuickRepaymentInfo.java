/*
 * Wraps a list of QuickRepayment entries together with summary values: canRepay, an int desc code
 * with separate descContent text, a repay type, date, amount and remain. getList returns the
 * stored reference itself, so changes made through it show up in this object. It does not
 * implement Serializable.
 */
package com.solvovia.anyloan.entity;

import java.util.List;

public class QuickRepaymentInfo {
	private int canRepay;
	/**
	 * desc is an int code while descContent carries text; they are set independently.
	 */
	private int desc;
	private String descContent;
	private int repayType;
	private String repayDate;
	/**
	 * repayAmt and remain are float, while each entry's plan_pay_amt is a String, so nothing here
	 * checks the totals against the list.
	 */
	private float repayAmt;
	private float remain;
	private List<QuickRepayment> list;
	
	public int getCanRepay() {
		return canRepay;
	}
	public void setCanRepay(int canRepay) {
		this.canRepay = canRepay;
	}
	public int getDesc() {
		return desc;
	}
	public void setDesc(int desc) {
		this.desc = desc;
	}
	public String getDescContent() {
		return descContent;
	}
	public void setDescContent(String descContent) {
		this.descContent = descContent;
	}
	public int getRepayType() {
		return repayType;
	}
	public void setRepayType(int repayType) {
		this.repayType = repayType;
	}
	public String getRepayDate() {
		return repayDate;
	}
	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}
	public float getRepayAmt() {
		return repayAmt;
	}
	public void setRepayAmt(float repayAmt) {
		this.repayAmt = repayAmt;
	}
	public float getRemain() {
		return remain;
	}
	public void setRemain(float remain) {
		this.remain = remain;
	}
	public List<QuickRepayment> getList() {
		return list;
	}
	public void setList(List<QuickRepayment> list) {
		this.list = list;
	}
	
}
