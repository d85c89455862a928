/*
 * Global static booleans, all false at start, that set and read code uses to signal changes to
 * account, loan and message state.
 */
package com.solvovia.anyloan.storage;

/**
 * @desc  标志集合
 */
public class Flags {

	/** 账户状态是否修改标志 */
	public static boolean accountStatusChanged = false;
	
	/** 借款项修改标志 */
	public static boolean loanChanged = false;
	
	/** 借款项修改，需要检测还款提醒的标志 */
	public static boolean repayReminderCheckNeeded = false;

	/** 系统消息、活动消息、个人消息是否有新消息的标志 */
	public static boolean hasNewSystemMsg = false;
	public static boolean hasNewActionMsg = false;
	public static boolean hasNewPersonalMsg = false;
	
}
