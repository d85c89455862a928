/*
 * Checks user-entered form fields one at a time and returns an empty string when the value passes,
 * or a hint message for the first rule it breaks, so callers can treat any non-empty result as a
 * failure and show it as is. Apart from validatePassThrough, each method tests TextUtils.isEmpty
 * first, so null and "" both get the field's "fill in" hint. Format checks are handed to UrlUtil
 * or FormatUtils, and the range checks follow them. Hints that come from string resources need a
 * Context, and the rest are inline text.
 */
package com.solvovia.anyloan.util;

import android.content.Context;
import android.text.TextUtils;

import com.solvovia.anyloan.R;

/**
 * 輸入欄位校驗器。
 *
 * <p>提供各類使用者輸入欄位（帳號、密碼、手機、金額、姓名等）的 {@code validateXxx} 方法：
 * 校驗通過返回 {@code ""}，不通過返回錯誤提示文案。
 */
public class InputValidator {
	/** 不校驗，總是返回空字串。 */
	public static String validatePassThrough(String oldPassword) {
		// The argument is ignored, so any input, null included, counts as valid.
		return "";
	}

	/** 帳號名：不能為空且須為手機號或郵箱格式。 */
	public static String validateAccountName(String username,Context context) {
		String emptyhint = "";
		// Both null and "" land here, and resolving the hint needs a non-null context.
		if (TextUtils.isEmpty(username))
			emptyhint = context.getString(R.string.account_name_invaild_hint);
		else if (!UrlUtil.isMobileNumber(username)
				&& !UrlUtil.isEmail(username)) {
			// The name passes if either the mobile matcher or the email matcher accepts it.
			emptyhint = context.getString(R.string.account_name_invaild_hint2);
		}
		return emptyhint;
	}

	/** 密碼：不能為空且長度 6~16 位。 */
	public static String validatePassword(String password,Context context) {
		String emptyhint = "";
		if (TextUtils.isEmpty(password))
			emptyhint =context.getString(R.string.account_pw_invaild_hint1);
		else if (password.length() > 16 || password.length() < 6) {
			emptyhint = context.getString(R.string.account_pw_invaild_hint);
		}
		return emptyhint;
	}

	/** 手機號碼或固話：不能為空，且為手機號或固話號碼。 */
	public static String validatePhoneOrLandline(String phoneorlandline) {
		String emptyhint = "";
		// Either a mobile number or a landline number is accepted.
		if (TextUtils.isEmpty(phoneorlandline))
			emptyhint = "请填写手机号码";
		else if (!UrlUtil.isMobileNumber(phoneorlandline)
				&& !UrlUtil.isLandlineNumber(phoneorlandline))
			emptyhint = "请填写正确的手机号码";
		return emptyhint;
	}

	/** 借款金額：不能為空且須為 1~50 萬之間的 100 元整數倍。 */
	public static String validateLoanAmount(String money) {
		String emptyhint = "";
		if (TextUtils.isEmpty(money))
			emptyhint = "请填写借款金额";
		else if(!FormatUtils.isValidRoundAmount(money)){
			emptyhint = "借款额度在1~50万之间，并且是100的整数倍";
		}
		return emptyhint;
	}

	/** 中文姓名：不能為空，僅可包含「·」，且長度 2~20 個字。 */
	public static String validateChineseName(String name) {
		String emptyhint = "";
		if (TextUtils.isEmpty(name))
			emptyhint = "请填写姓名";
		else if (!UrlUtil.isChineseName(name)){
			emptyhint = "请填写中文姓名（仅可以包含·）";
		}else if(name.length()<2 || name.length()>20){
			emptyhint = "请填写正确的姓名（2~20位汉字）";
		}
		return emptyhint;
	}
	
	/** QQ：不能為空，長度 5~13 位且不能以 0 打頭。 */
	public static String validateQq(String qq) {
		String emptyhint = "";
		if (TextUtils.isEmpty(qq))
			emptyhint = "请填写QQ号码";
		else if(qq.length()<5 || qq.length()>13){
			emptyhint = "请填写正确的QQ号码";
		}else if(qq.startsWith("0")){
			emptyhint = "请填写正确的QQ号码";
		}
		return emptyhint;
	}

	/** 年收入：不能為空且須大於 0。 */
	public static String validateAnnualIncome(String income) {
		String emptyhint = "";
		if (TextUtils.isEmpty(income))
			emptyhint = "请填写年收入";
		else if(Double.valueOf(FormatUtils.toIntegerString(income))<=0){
			emptyhint = "请填写正确的年收入";
		}
		return emptyhint;
	}

	/** 信用卡額度：不能為空。 */
	public static String validateCreditLimit(String limit) {
		return TextUtils.isEmpty(limit) ? "请填写信用卡额度" : "";
	}

	/** 居住所在地區：請選擇居住所在區域。 */
	public static String validateResidenceArea(String area) {
		return TextUtils.isEmpty(area) ? "请选择居住所在地区" : "";
	}

	/** 居住地詳細地址：不能為空且為 4~60 個中英文字元。 */
	public static String validateResidenceAddress(String address) {
		String emptyhint = "";
		if (TextUtils.isEmpty(address))
			emptyhint = "请填写居住地详细地址";
		else if(UrlUtil.isValidAddress(address)){
			if(address.length()<4 || address.length()>60)
			{emptyhint="请填写正确的详细居住地址（4~60个字符，支持汉字英文数字）";}
			
		}else{
			emptyhint="请填写正确的详细居住地址（4~60个字符，支持汉字英文数字）";
		}
		return emptyhint;
	}

	/** 戶籍所在地區：請選擇戶籍所在區域。 */
	public static String validateHukouArea(String area) {
		return TextUtils.isEmpty(area) ? "请选择户籍所在地区" : "";
	}

	/** 戶籍地詳細地址：不能為空且為 4~60 個中英文字元。 */
	public static String validateHukouAddress(String address) {
		String emptyhint = "";
		if (TextUtils.isEmpty(address))
			emptyhint = "请填写详细户籍地址";
		else if(UrlUtil.isValidAddress(address)){
			if(address.length()<4 || address.length()>60)
			{emptyhint="请填写正确的详细户籍地址（4~60个字符，支持汉字英文数字）";}
			
		}else{
			emptyhint="请填写正确的详细户籍地址（4~60个字符，支持汉字英文数字）";
		}
		return emptyhint;
	}

	/** 單位全稱：不能為空且為 4~30 個中英文或括號。 */
	public static String validateCompanyName(String name) {
		String emptyhint = "";
		if (TextUtils.isEmpty(name))
			emptyhint = "请填写单位全称";
		else if(UrlUtil.isValidCompanyName(name)){
			if(name.length()<4 || name.length()>30)
			{emptyhint="请填写正确的单位全称（4~30个字符，支持汉字英文数字或小括号）";}
			
		}else{
			emptyhint="请填写正确的单位全称（4~30个字符，支持汉字英文数字或小括号）";
		}
		return emptyhint;
	}

	/** 單位所在地區：請選擇單位所在區域。 */
	public static String validateCompanyArea(String area) {
		return TextUtils.isEmpty(area) ? "请选择单位所在地区" : "";
	}

	/** 單位詳細地址：不能為空且為 4~60 個中英文字元。 */
	public static String validateCompanyAddress(String address) {
		String emptyhint = "";
		if (TextUtils.isEmpty(address))
			emptyhint = "请填写详细单位地址";
		else if(UrlUtil.isValidAddress(address)){
			if(address.length()<4 || address.length()>60)
			{emptyhint="请填写正确的详细单位地址（4~60个字符，支持汉字英文数字）";}
			
		}else{
			emptyhint="请填写正确的详细单位地址（4~60个字符，支持汉字英文数字）";
		}
		return emptyhint;
	}

	/** 單位電話：不能為空且須為固話號碼（區號-號碼-分機號）。 */
	public static String validateCompanyPhone(String phone) {
		String emptyhint = "";
		if (TextUtils.isEmpty(phone))
			emptyhint = "请填写单位电话";
		else if (!UrlUtil.isLandlineNumber(phone)){
			emptyhint = "请填写正确的单位电话(区号-号码-分机号)";
		}
		return emptyhint;
	}

	/** 所在部門：不能為空且為 2~20 個中英文字元。 */
	public static String validateDepartment(String department) {
		String emptyhint = "";
		if (TextUtils.isEmpty(department))
			emptyhint = "请填写所在部门";
		else if(!UrlUtil.isValidJobText(department))
		{	emptyhint = "请填写正确的所在部门（2~20个字符，支持中文英文数字）";
			
		}
		else if(department.length()<2 || department.length()>20){
			emptyhint = "请填写正确的所在部门（2~20个字符，支持中文英文数字）";
		}
		
		return emptyhint;
	}

	/** 擔任職位：不能為空且為 2~20 個中英文字元。 */
	public static String validatePosition(String position) {
		String emptyhint = "";
		if (TextUtils.isEmpty(position))
			emptyhint = "请填写担任职位";
		else if(!UrlUtil.isValidJobText(position))
		{	emptyhint = "请填写正确的担任职位（2~20个字符，支持中文英文数字）";
			
		}
		else if(position.length()<2 || position.length()>20){
			emptyhint = "请填写正确的担任职位（2~20个字符，支持中文英文数字）";
		}
		return emptyhint;
	}

	/** 入職時間：請選擇入職時間。 */
	public static String validateEntryDate(String date) {
		return TextUtils.isEmpty(date) ? "请选择入职时间" : "";
	}

	/** 聯繫人姓名：不能為空且為 2~20 個中英文字元。 */
	public static String validateContactName(String name) {
		String emptyhint = "";
		if (TextUtils.isEmpty(name))
			emptyhint = "请填写联系人姓名";
		else if(!UrlUtil.isValidContactName(name))
		{	emptyhint = "请填写联系人姓名（2~20个字符，支持中文英文数字）";
			
		}
		else if(name.length()<2 || name.length()>20){
			emptyhint = "请填写联系人姓名（2~20个字符，支持中文英文数字）";
		}
		return emptyhint;
	}

	/** 開戶行支行：不能為空且為 4~30 個漢字。 */
	public static String validateBankBranch(String branch) {
		String emptyhint = "";
		if (TextUtils.isEmpty(branch))
			emptyhint = "请输入XX分行XX支行";
		else if(!UrlUtil.isValidBankBranch(branch))
		{	emptyhint = "请输入正确的XX分行XX支行（4～30个汉字）";
			
		}
		else if(branch.length()<4 || branch.length()>30){
			emptyhint = "请输入正确的XX分行XX支行（4～30个汉字）";
		}
		return emptyhint;
	}

	/** 開戶行所在地區：請選擇開戶行所在區域。 */
	public static String validateBankBranchArea(String area) {
		return TextUtils.isEmpty(area) ? "请选择开户行所在地区" : "";
	}

	/** 可接受最高月還款：不能為空。 */
	public static String validateMaxRepayment(String maxrepayment) {
		return TextUtils.isEmpty(maxrepayment) ? "请填写可接受最高月还款" : "";
	}

	/**
	 * Spaces are stripped before measuring, so "6222 0000 0000 0000" (19 chars) counts as 16 and
	 * passes. Only this length of 15–19 is checked.
	 */
	public static String validateBankCardNumber(String number) {
		String emptyhint ="";
		if(TextUtils.isEmpty(number))
			emptyhint = "请输入银行卡号";
		else if(number.replaceAll(" ", "").length()<15 || number.replaceAll(" ", "").length()>19)
		emptyhint = "请输入正确的银行卡号（银行账户长度为15～19个数字）";
		return emptyhint;
	}

	/**
	 * Only emptiness is tested, and the hint comes from the validate_hint resource.
	 */
	public static String validateVerifyCodeRequired(String verifycode,Context context) {
		return TextUtils.isEmpty(verifycode) ? context.getString(R.string.validate_hint) : "";

	}

	/**
	 * Only emptiness is tested, and the hint comes from the bank_name resource.
	 */
	public static String validateBankNameRequired(String bank_name,Context context){
		return TextUtils.isEmpty(bank_name) ? context.getString(R.string.bank_name) : "";
	}

	/**
	 * Only the second entry is checked for emptiness and the 6–16 range, and then for equality
	 * with the first. new_password must be non-null because equals is called on it, and its own
	 * rules are left to validatePassword.
	 */
	public static String validatePasswordConfirm(String new_password, String new_password2, Context context){
		String emptyhint = "";
		if (TextUtils.isEmpty(new_password2))
			emptyhint = context.getString(R.string.account_pw_invaild_hint1);
		else if (new_password2.length() > 16 || new_password2.length() < 6) {
			emptyhint = context.getString(R.string.account_pw_invaild_hint);
		}
		else if (!new_password.equals(new_password2)) {
			emptyhint = context.getString(R.string.account_pw_invaild_hint2);
		}
		return emptyhint;
	}

	/** 還款金額：不能為空，且大於等於 100 須小於等於應還金額，剩餘還款也須 ≥ 100 或為 0。 */
	public static String validateRepayAmount(String repay_amount, String repay_owed) {
		String emptyhint = "";
		if (TextUtils.isEmpty(repay_amount))
			emptyhint = "还款金额不能为空！";
		else {
			// repay_owed is parsed without catching errors, so it must be numeric text. A
			// non-numeric repayment amount yields a hint.
			double repay;
			try {
				repay = Double.parseDouble(repay_amount);
			} catch (NumberFormatException e) {
				return "请填写正确的还款金额";
			}
			double repayOwed = Double.parseDouble(repay_owed);
			// With repay_owed "500": 99 fails as too small, 600 exceeds the amount owed, and 450
			// leaves 50, which lies in (0,100) and fails. 500 leaves 0 and 400 leaves 100, so both
			// pass.
			if (100 > repay)
				emptyhint = "还款金额不能小于100元";
			else if (repay > repayOwed)
				emptyhint = "还款金额不能大于当前应还款";
			else if (repayOwed - repay < 100 && repayOwed - repay > 0)
				emptyhint = "剩余还款金额不能小于100元（剩余金额 = 应还金额 - 还款金额）";
		}
		return emptyhint;
	}

	/** 短信驗證碼：不能為空且至少 6 位。 */
	public static String validateSmsCode(String vertifyCode) {
		String emptyhint = "";
		if (TextUtils.isEmpty(vertifyCode)) {
			emptyhint = "请填写验证码";
		} else if (vertifyCode.length() < 6) {
			emptyhint = "请输入6位验证码";
		}
		return emptyhint;
	}
	
	/** 手機號碼：不能為空，去除首尾空白後須為手機號。 */
	public static String validatePhone(String phone){
		String emptyhint = "";
		if (TextUtils.isEmpty(phone))
			emptyhint = "请填写手机号码";
		else if(!UrlUtil.isMobileNumber(phone.trim())){
			emptyhint = "请填写正确的手机号码";
		}
		return emptyhint;
	}
}
