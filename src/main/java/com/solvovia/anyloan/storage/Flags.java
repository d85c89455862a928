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
	
}
