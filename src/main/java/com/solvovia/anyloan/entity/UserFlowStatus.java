/*
 * Holds a user's position in the loan application flow as an int code plus a date period string.
 * The int code is meant to be one of the constants declared here. flowStatus starts at NONE
 * (-9999999) until setFlowStatus is called, so callers can tell an unset status from BEGIN (0).
 * The numeric values do not follow declaration order: BANK_CARD_VERIFY_FINISHED is 80 while
 * SUBMIT_LOAN_FINISHED is 70. Compare codes by equality rather than by range.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 用户流程状态实体类
 */
public class UserFlowStatus implements Serializable {
	/**
	 * Fixed so that serialized instances still deserialize after fields change; altering it
	 * rejects previously serialized objects.
	 */
	private static final long serialVersionUID = -1782568217809033993L;
	
	//时间周期
	private String datePeriod;
	
	// 起始页面
	public static final int NONE = -9999999;
	// 流程开始
	public static final int BEGIN = 0;
	// 提交逾期详情页页面
	public static final int LIMIT_OVERDUE = 5;
	// 账单解析进度页
	public static final int BILL_PARSE_FINISHED = 10;
	// 保存授信额度完成
	public static final int SAVE_CREDIT_LIMIT_FINISHED = 30;
	// 身份审核进度页面
	public static final int IDENTIFI_VERIFY_FINISHED = 40;
	// 身份审核审核未通过
	public static final int IDENTIFI_VERIFY_FAILED = 41;
	// 淘宝审核进度页面
	public static final int TAOBAO_VERIFY_FINISHED = 50;
	// 淘宝审核未通过
	public static final int TAOBAO_VERIFY_FAILED = 51;
	// 手机登录页面
	public static final int PHONE_VERIFY_FINISHED = 60;
	// 手机登陆暂不支持
	public static final int PHONE_VERIFY_FAILED = 61;
	// ID5身份验证未通过
	public static final int ID5_VERIFY_FAILED = 62;
	// 完善信息第三步-银行验证完成
	public static final int BANK_CARD_VERIFY_FINISHED = 80;
	// 提交申请页面
	public static final int SUBMIT_LOAN_FINISHED = 70;
	// 申请信用额度成功页面
	public static final int APPLY_AUDIT_SUCCESS = 71;
	// 申请信用额度失败页面
	public static final int APPLY_AUDIT_FAILED = 72;
	//确认利率成功页面
	public static final int APPLY_CONFIRM_RATE_SUCCESS = 75;
	// 借款超过登陆页
	public static final int LOAN_OVERDUE = 76;
	// 邮箱用户重复
	public static final int EMAIL_DUMPLICATE = 91;
	// 下单失败
	public static final int ORDER_INTO_FAILED = 92;
	// 认证失败,重新走认证流程
	public static final int AUTHENTICATION_FAUKED = 93;
	// 重新提交订单页面
	public static final int AUDIT_NEW = 95;
	// 借款预下单失败
	public static final int LOAN_FAILED = 98;
	// 还款
	public static final int REPAYMENT_STATUS = 99;
	// 借款额度进度查询
	public static final int CREDIT_LIMIT_FINISHED = 20;
	// 信用评估失败
	public static final int CREDIT_LIMIT_FAILED = 21;
	// 下单成功
	public static final int ORDER_INTO_FINISHED = 90;
	// 成功放款
	public static final int LOAN_WAITING = 97;

	//标志信息
	private int flowStatus = NONE;
	
	public String getDatePeriod() {
		return datePeriod;
	}

	public void setDatePeriod(String datePeriod) {
		this.datePeriod = datePeriod;
	}

	public int getFlowStatus() {
		return flowStatus;
	}

	/**
	 * Stores any int as given with no check against the declared constants, so an unknown code
	 * passes through unchanged.
	 */
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
}
