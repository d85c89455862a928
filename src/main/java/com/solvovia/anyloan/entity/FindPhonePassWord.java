/*
 * A serializable bean holding what to show a user recovering a phone-carrier password. It stores a
 * handling type code plus alert text, message text, a website and a support phone for each case.
 * Nothing is chosen or checked here.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class FindPhonePassWord implements Serializable {
	/**
	 * A fixed UID, so serialized forms stay compatible.
	 */
	private static final long serialVersionUID = 8831258953553459806L;

	// 运营商预提醒内容
	private String operatorAlertContent;

	// 0: 需要发送短信 1: 需要拨打电话 2: 需要去官网处理
	private int operatorDealType;

	// 运营商密码找回短信内容
	private String operatorMessageContent;

	// 运营商官网地址
	private String operatorOfficialWebsite;

	// 运营商客服电话
	private String operatorTel;

	/**
	 * Null until set, like every string field here.
	 */
	public String getOperatorAlertContent() {
		return operatorAlertContent;
	}

	public void setOperatorAlertContent(String operatorAlertContent) {
		this.operatorAlertContent = operatorAlertContent;
	}

	/**
	 * An unset object reads 0, which the listed codes map to sending an SMS. Values outside 0 to 2
	 * are stored without a check.
	 */
	public int getOperatorDealType() {
		return operatorDealType;
	}

	public void setOperatorDealType(int operatorDealType) {
		this.operatorDealType = operatorDealType;
	}

	/**
	 * This text matters when the handling type is 0; the class still stores it for any type.
	 */
	public String getOperatorMessageContent() {
		return operatorMessageContent;
	}

	public void setOperatorMessageContent(String operatorMessageContent) {
		this.operatorMessageContent = operatorMessageContent;
	}

	/**
	 * Kept as text for the handling type that sends the user to the website.
	 */
	public String getOperatorOfficialWebsite() {
		return operatorOfficialWebsite;
	}

	public void setOperatorOfficialWebsite(String operatorOfficialWebsite) {
		this.operatorOfficialWebsite = operatorOfficialWebsite;
	}

	/**
	 * Kept as text for the handling type that asks the user to make a phone call.
	 */
	public String getOperatorTel() {
		return operatorTel;
	}

	public void setOperatorTel(String operatorTel) {
		this.operatorTel = operatorTel;
	}

}
