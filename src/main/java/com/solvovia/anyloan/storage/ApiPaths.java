/*
 * Holds the relative endpoint paths used for server requests, one public string constant per call,
 * grouped by first segment (user, init, bank, apply, repayMent, email, taobao, phone,
 * messageCenter, record). Every value starts with a slash and has no host, so it has to be joined
 * to a base address before use. Each string is sent as written, so changing any letter or its case
 * addresses a different path.
 */
package com.solvovia.anyloan.storage;

/**
 * 接口路径
 *
 */
public class ApiPaths {
	
	/**
	 * Same string as MINE_LIMIT_REQUEST_2, so both constants reach one endpoint; editing one
	 * without the other makes them point at different paths.
	 */
	public static final String MINE_LIMIT_REQUEST = "/user/mineLimitRequest";
	
	/**
	 * This path is under /user, while SUPPORT_CITY_LIST is under /init; despite the similar names
	 * they are separate endpoints.
	 */
	public static final String SUPPORTIVE_CITY = "/user/getSupportiveCity";
	
	/**
	 * The /init paths fetch start-up and reference data such as the announcement, version check,
	 * bank list, supported cities and borrow rates.
	 */
	public static final String ANNOUNCEMENT = "/init/getAnnouncement";
	public static final String SEND_SMS_CODE = "/user/sendSMSCode";
	public static final String USER_SIGN_UP = "/user/userSignUp";
	public static final String USER_SIGN_IN = "/user/userSignIn";
	public static final String USER_INFO = "/user/getUserInfoRequest";
	public static final String INIT_VERSION = "/init/initVersionRequest";
	public static final String BANK_LIST = "/init/getBankList";
	public static final String SUPPORT_CITY_LIST = "/init/getSupportCityList";
	public static final String BORROW_RATE_LIST = "/init/getBorrowRateList";
	/**
	 * The repayMent segment is written with a capital M here and in TO_PAY, SUBMIT_PAY,
	 * REPAY_RESULT and REPAY_LIST, and that casing is part of each path.
	 */
	public static final String PRESENT = "/repayMent/getPresentRequest";
	/**
	 * Both segments are spelled coustomerSuggestion and receiveCoustomerSuggestion, and the path
	 * must keep that spelling letter for letter.
	 */
	public static final String SUBMIT_SUGGESTION = "/coustomerSuggestion/receiveCoustomerSuggestion";
	public static final String SUB_BANK_INFO = "/bank/subBankInfoRequest";
	public static final String BANK_INFO = "/bank/bankInfoRequest";
	public static final String PAY_BANK_LIST = "/bank/getPayBankList";
	public static final String APPLY_CONFIRM = "/apply/applyConfirm";
	public static final String APPLY_EMAIL = "/apply/getEmail";
	public static final String APPLY_EMAIL_CONFIRM = "/apply/emailConfirm";
	public static final String PAY_BANK_HISTORY = "/bank/getPayBankHistoryList";
	public static final String QCI = "/bank/getQciRequest";
	public static final String TO_PAY = "/repayMent/toPayRequest";
	public static final String SUBMIT_PAY = "/repayMent/submitPayRequest";
	public static final String REPAY_RESULT = "/repayMent/getRepayResultInfo";
	public static final String NEWEST_MESSAGE = "/messageCenter/getNewestMessage";
	public static final String MESSAGES = "/messageCenter/getMessages";
	public static final String EMAIL_DO_LOGIN = "/email/emailDoLoginRequest";
	public static final String REMOVE_MESSAGE = "/messageCenter/removeMessage";
	public static final String CONFIRM_APPLY_RATE = "/apply/confirmApplyRateRequest";
	public static final String APPLY_RATE_DETAIL = "/apply/applyRateDetail";
	public static final String EMAIL_LOGIN_STATUS = "/email/emailLoginStatusRequest";
	public static final String EMAIL_SUBMIT_VALID_CODE = "/email/emailSubmitValidCodeRequest";
	public static final String EMAIL_SUBMIT_PWD = "/email/emailsubmitPwdRequest";
	public static final String EMAIL_ACCOUNTS = "/email/emailAccountsRequest";
	public static final String EMAIL_LIMIT_FORECAST = "/email/limitForcast";
	public static final String FLOW_STATUS = "/user/flowStatusRequest";
	public static final String APPLY_STATUS = "/apply/applyStatusRequest";
	public static final String DEAL_RECORDS = "/record/getDealRecords";
	public static final String APPLY_AMOUNT = "/apply/applyAmount";
	public static final String SUB_APPLY_INFO = "/apply/subApplyInfoRequest";
	public static final String SUB_ID_CARD_INFO = "/user/subIdCardInfoRequest";
	public static final String MODIFY_ID_CARD_INFO = "/user/modifyIdCardInfoRequest";
	/**
	 * TAOBAO_* and PHONE_* are parallel sets of login, check-code, refresh-check-code and
	 * task-status paths that differ only in their first segment; PHONE_* adds a forget-password
	 * path.
	 */
	public static final String TAOBAO_DO_LOGIN = "/taobao/taoBaoDoLoginRequest";
	public static final String TAOBAO_CHECK_CODE = "/taobao/taoBaoCheckCodeRequest";
	public static final String TAOBAO_TASK_STATUS = "/taobao/taoBaoTaskStatusRequest";
	public static final String TAOBAO_REFRESH_CHECK_CODE = "/taobao/taoBaoRefreshCheckCodeRequest";	
	public static final String PHONE_DO_LOGIN = "/phone/phoneDoLoginRequest";
	public static final String PHONE_CHECK_CODE = "/phone/phoneCheckCodeRequest";
	public static final String PHONE_REFRESH_CHECK_CODE = "/phone/phoneRefreshCheckCodeRequest";
	public static final String PHONE_TASK_STATUS = "/phone/phoneTaskStatusRequest";
	public static final String PHONE_FORGET_PASSWORD = "/phone/phoneForgetPasswordRequest";
	public static final String APPLY = "/apply/applyRequest";
	public static final String AUDIT_STATUS = "/apply/getAuditStatusRequest";
	public static final String REPAY_LIST = "/repayMent/getRepayListRequest";
	public static final String MINE_LIMIT_REQUEST_2 = "/user/mineLimitRequest";
	
}
