/*
 * Gathers static helpers for loan screen text: account masking, amortization figures from string
 * inputs, grouped money strings and SpannableStrings that size and color the integer and decimal
 * parts differently. It also covers comma stripping, amount and date checks, factories for the
 * package's InputFilters and card watcher, and BigDecimal sums over QuickRepayment records that
 * feed the repayment notice. Money display goes through formatNumber, and the money span builders
 * rely on the fixed two-decimal output of formatMoney to find the point by counting from the end.
 */
package com.solvovia.anyloan.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.QuickRepayment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 通用的<b>格式化</b>工具类
 *
 */
public class FormatUtils {
	/**
	 * These are inclusive bounds that isValidRoundAmount checks against the comma-free integer
	 * part.
	 */
	private static final int MIN_AMOUNT = 10000;
	private static final int MAX_AMOUNT = 500000;

	/**
	 * 隐藏用户帐号
	 */
	public static String maskAccount(String account) {
		// Null or empty input yields a fixed polite greeting instead of a masked value.
		if (TextUtils.isEmpty(account)) {
			return "尊敬的用户";
		}
		if (account.contains("@")) {
			int index = account.indexOf("@");
			String substring = account.substring(0, index);
			String substring2 = account.substring(index, account.length());
			String substring3 = substring.length() > 3 ? substring.substring(0, 3) + "***" : substring.substring(0, 1) + "***";
			return substring3 + substring2;
		} else if (account.length() > 7) {
			// Non-email values over 7 characters keep the first 3, replace positions 3 to 6 with
			// four stars and keep the rest: "13812345678" becomes "138****5678". Values of 7 or
			// fewer characters are returned unmasked.
			return account.substring(0, 3) + "****" + account.substring(7, account.length());
		} else {
			return account;
		}
	}

	/**
	 * 计算贷款的有关信息 返回值 --[0]:月还款 --[1]:还款总额 --[2]:还款总利息 --[3]:总管理费 --[4]:月综合费率
	 * 
	 * @param amount
	 *            本金
	 * @param time
	 *            还款期数 月为单位
	 * @param rate
	 *            年利率
	 * @param serviceRate
	 *            月管理费率
	 * @param extInterestRate
	 *            罚息费率
	 * @return 计算结果
	 */
	public static String[] calculateLoanSchedule(String amount, String time, String rate, String serviceRate,
			String extInterestRate) {
		// Rates may carry a trailing percent sign; it is stripped and the number divided by 100
		// below, so "12%" and "12" both mean 0.12.
		String mLRate = rate.replace("%", "");
		String mSRate = serviceRate.replace("%", "");
		String extRate = extInterestRate.replace("%", "");
		double m;
		int times;
		double mLrate;
		double mSrate;
		double extInterest;
		try {
			m = Double.parseDouble(amount);
			times = Integer.parseInt(time);
			mLrate = Double.parseDouble(mLRate) / 100.0; // 利率
			mSrate = Double.parseDouble(mSRate) / 100.0; // 信服费
			extInterest = Double.parseDouble(extRate) / 100.0; // 罚息
		} catch (NumberFormatException en) {
			en.printStackTrace();
			// Any unparsable input returns zero totals and empty fee fields instead of throwing.
			return new String[] { "0.00", "0.00", "", "", "" };
		}

		double mMi;

		double mRs, mRsm = 0;

		// Uses the equal-payment annuity formula with monthly rate rate/12 when the annual rate
		// exceeds 0.00001; otherwise the principal is split evenly. Example: 12000 over 12 months
		// at 12% gives a monthly rate of 0.01, a payment of about 1066.19 and a total of about
		// 12794.23.
		if (mLrate - 0 > 0.00001)
			mMi = (m * (mLrate / 12) * Math.pow((1 + mLrate / 12), times)) / (Math.pow((1 + mLrate / 12), times) - 1);// 每月偿还资金
		else
			mMi = m / times;

		// 还款总额
		mRs = times * mMi;

		// 总利息
		mRsm = mRs - m;

		// Taking absolute values keeps both totals non-negative.
		mRs = Math.abs(mRs);
		mRsm = Math.abs(mRsm);

		// 计算每月的利息
		{
			double mTemporaryM = m;// 首月的计算资金
			double mCM = m;// 本金
			double mCRs;// 该月偿还的资金
			double mCL;// 该月偿还的利息

			mCM = m * (mLrate / 12);

			for (int i = 0; i < times; i++) {
				HashMap<String, String> mHashMap = new HashMap<String, String>();
				mCL = mTemporaryM * (mLrate / 12);// 月还款利息
				mCRs = mMi - mCL;// 月还款本金
				mTemporaryM -= mCRs;// 剩下的本金
				mHashMap.put("month_repay", String.format("%.2f", mMi));
				mHashMap.put("genteral_list_amt", String.format("%.2f", mCRs));
				mHashMap.put("genteral_list_interest", String.format("%.2f", mCL));
				if (mTemporaryM < 0.01)
					mTemporaryM = 0;
				mHashMap.put("repay_amt", String.format("%.2f", mTemporaryM));
			}
		}

		// 总罚息
		double mFour = (mRs * extInterest);

		// 总管理费用
		double mThree = (m * mSrate * times);

		// The total gains the management fee, principal * monthly fee rate * months, and then the
		// penalty share computed from the pre-fee total. In the example, a 0.5% monthly fee adds
		// 720 and a zero penalty rate adds nothing, giving about 13514.23.
		mRs += mThree;

		// 还款总额
		mRs += mFour;

		// Recomputes the management fee from the raw strings, matching the fee added above. The
		// interest in mRsm3 is therefore the total less fee and principal, so it also carries any
		// penalty.
		Double mSum = new Double(amount) * new Double(mSRate) / 100 * new Double(time);// 总管理费
		Double mRsm3 = mRs - mSum - m;// 总利息

		// Slot 0 is the annuity payment plus one month of fee: 1066.19 + 60 = 1126.19 in the
		// example. Slot 4 is the average monthly cost rate: (13514.23 / 12000 - 1) / 12 * 100
		// gives "1.05%". Slots 0 to 3 are grouped with two decimals by formatNumber.
		return new String[] { formatNumber("" + (mMi + m * mSrate), 2), formatNumber("" + mRs, 2),
				formatNumber("" + mRsm3, 2), formatNumber("" + mSum, 2),
				String.format("%1.2f", ((mRs / m - 1) / times) * 100) + "%" };

	}

	/**
	 * 计算还款计划 每期为 --[0]:月还款 --[1]:当月偿还的本金 --[2]:当月偿还的利息 --[3]:剩余本金
	 * 
	 * @param period
	 *            期限 月为单位
	 * @param amount
	 *            本金
	 * @param rate
	 *            年利率
	 * 
	 * @return list
	 */
	public static ArrayList<String[]> buildRepaymentSchedule(Integer period, Double amount, Double rate) {
		double amt = 0.0; // 每月偿还的资金
		double rep_amt = 0.0; // 总的偿还金额
		double rep_itr = 0.0; // 总的应还利息
		double prc_amt = amount; // 每个月知的计算的本金
		double itr_amt = 0.0; // 每个月的应还利息
		double prc_amt2 = 0.0;// 该月偿还的本金
		double amount2 = amount;// 原始本金

		// This is the same annuity formula as calculateLoanSchedule, but rate here is an annual
		// fraction such as 0.12, not a percent string.
		if (rate - 0 > 0.00001)
			amt = (amount * (rate / 12) * Math.pow((1 + rate / 12), period)) / (Math.pow((1 + rate / 12), period) - 1);// 每月偿还资金
		else
			amt = amount / period;

		rep_amt = rep_amt + amt * period + 0 - 0;
		rep_itr = rep_amt - amount;
		prc_amt = amount2;
		itr_amt = prc_amt * (rate / 12); // 首月还款利息

		ArrayList<String[]> schedule = new ArrayList<String[]>();
		// Each month charges interest on the remaining principal and applies the rest of the fixed
		// payment to principal. For 12000 at 0.12 over 12 months, the first row is 1066.19,
		// 946.19, 120.00, 11053.81. A period of 0 yields an empty list.
		for (int i = 0; i < period; i++) {
			itr_amt = prc_amt * (rate / 12); // 还款利息
			prc_amt2 = amt - itr_amt; // 还款本金
			prc_amt = prc_amt - prc_amt2; // 剩下的本金
			schedule.add(
					new String[] { String.format("%.2f", amt), String.format("%.2f", prc_amt2), String.format("%.2f", itr_amt), String.format("%.2f", prc_amt) });
		}
		return schedule;
	}

	/**
	 * 金额格式化 小数点两位数字
	 */
	public static String formatMoney(String num) {

		// Null or empty input shows "0.00" instead of the empty string that formatNumber would
		// return.
		if (num == null || num.length() < 1) {
			return "0.00";
		}
		return formatNumber(num, 2);
	}

	/**
	 * 格式化数字
	 */
	public static String formatNumber(String num, int decimalNum) {
		String formateNum = "";
		if (num == null || num.length() < 1) {
			return formateNum;
		}
		NumberFormat formatter;
		// Commas are removed first so already formatted values such as "1,234.5" can be
		// reformatted; other non-numeric text throws NumberFormatException.
		double number = Double.parseDouble(num.replaceAll(",", ""));
		if (decimalNum == 0) {
			formatter = new DecimalFormat("###,###,###");
		} else {
			// Builds a pattern with decimalNum fixed decimals and at least one integer digit, e.g.
			// "###,###,##0.00" for 2. In a locale using comma and point, 1234567.891 prints as
			// "1,234,567.89" and 0.5 as "0.50".
			StringBuffer buff = new StringBuffer();
			buff.append("###,###,##0.");
			for (int i = 0; i < decimalNum; i++) {
				buff.append("0");
			}
			formatter = new DecimalFormat(buff.toString());
		}
		formateNum = formatter.format(number);
		return formateNum;
	}

	/**
	 * 金额 大小不同
	 */
	public static SpannableString buildMoneySpan(Context context, String num, int digitsSize, int dotsSize) {
		String str = formatMoney(num);
		SpannableString msp = null;
		// formatMoney output ends in a point and two decimals, so the last 3 characters are the
		// decimal part: "1,234.50" splits into "1,234" and ".50", each with its own size and
		// color.
		int index = str.length();
		msp = new SpannableString(str);
		msp.setSpan(new AbsoluteSizeSpan(digitsSize), 0, index - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(dotsSize), index - 3, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_4)), 0, index - 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dian_color)), index - 3, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * 金额 两个部分的大小不同
	 */
	public static SpannableString buildNumberSpan(Context context, String numStr, int intSize, int decimal) {
		SpannableString msp = null;
		// Only the final character gets the second size and color, so numStr must be non-empty;
		// "12%" splits into "12" and "%".
		int index = numStr.length();
		msp = new SpannableString(numStr);
		msp.setSpan(new AbsoluteSizeSpan(intSize), 0, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(decimal), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_4)), 0, index - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dian_color)), index - 1, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * 金额 两个部分的大小不同,颜色不同
	 */
	public static SpannableString buildMoneySpanLight(Context context, String money, int digitsSize, int dotsSize) {
		String str = formatMoney(money);
		SpannableString msp = null;
		int index = str.length();
		// Uses the same split as buildMoneySpan with a different pair of colors.
		int dotindex = index - 3;// 小数点位置
		msp = new SpannableString(str);
		msp.setSpan(new AbsoluteSizeSpan(digitsSize), 0, dotindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(dotsSize), dotindex, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_1)), 0, dotindex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_3)), dotindex, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * 金额三部分的大小和颜色各不同
	 */
	public static SpannableString buildMoneySpanWithUnit(Context context, String num, int digitsSize, int dotsSize) {
		// The appended space and unit shift the split points: "12.50 元" gives spans "12.", "50 "
		// and "元", and the last two share the smaller size.
		String str = formatMoney(num) + " 元";
		SpannableString msp = null;
		int index = str.length();
		msp = new SpannableString(str);
		msp.setSpan(new AbsoluteSizeSpan(digitsSize), 0, index - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(dotsSize), index - 4, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(dotsSize), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_4)), 0, index - 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dian_color)), index - 4, index - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_1)), index - 1, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * 去掉逗号将字符串转为整形
	 */
	public static String toIntegerString(String texts) {
		String value = "";
		// Empty input gives "0". Otherwise commas are removed and everything from the point on is
		// cut without rounding, so "1,234.99" becomes "1234".
		if (TextUtils.isEmpty(texts))
			return "0";
		if (texts != null && texts.length() >= 1) {
			value = texts.replaceAll(",", "");
			if (value.contains("."))
				value = value.substring(0, value.indexOf("."));
		}
		return value;
	}

	/**
	 * 去掉字符串中的逗号
	 */
	public static String removeCommas(String texts) {
		String value = "";
		// Empty or null input gives an empty string.
		if (TextUtils.isEmpty(texts))
			return value;
		if (texts != null && texts.length() >= 1) {
			value = texts.replaceAll(",", "");
		}
		return value;
	}

	/**
	 * 申请金额判断
	 */
	public static boolean isValidRoundAmount(String amount) {
		boolean isValid = false;
		// Requires a whole-hundreds value in two-decimal form, then checks its integer part
		// against the bounds. "10,000.00" passes, "9,900.00" falls below MIN_AMOUNT and
		// "10,050.00" fails the suffix test.
		if (amount.endsWith("00.00")) {
			double dAmt = Double.parseDouble(FormatUtils.toIntegerString(amount));
			if (!(dAmt < MIN_AMOUNT) && !(dAmt > MAX_AMOUNT)) {
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * 格式化时间
	 */
	public static String formatDateString(String date) {
		String formatDate = "";
		if (!TextUtils.isEmpty(date)) {
			// Parses and reformats with the same pattern, so text after a valid date is dropped
			// and unparsable text comes back unchanged; empty input gives an empty string.
			formatDate = convertDateFormat(date, "yyyy-MM-dd", "yyyy-MM-dd");
		}
		return formatDate;
	}

	/**
	 * 转换格式
	 */
	public static String convertDateFormat(String date, String originFormat, String targetFormat) {
		// Both patterns use the default locale; a parse failure prints the trace and returns the
		// input as is.
		SimpleDateFormat sdf = new SimpleDateFormat(originFormat);
		Date d = null;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		sdf = new SimpleDateFormat(targetFormat);
		return sdf.format(d);
	}

	public static boolean isImageFile(String filePath) {
		boolean isImageFile = false;
		if (filePath != null) {
			// Lower-casing makes the extension test case-insensitive, so "A.JPG" counts; null
			// gives false.
			String filePath_ = filePath.toLowerCase();
			if (filePath_.endsWith(".jpg") || filePath_.endsWith(".png") || filePath_.endsWith(".jpeg")) {
				isImageFile = true;
			}
		}
		return isImageFile;
	}

	/**
	 * 构建InputFilter，最多输入11位
	 */

	public static InputFilter createLength11Filter(Context context) {
		// This and the other filter factories below ignore the Context argument and return a new
		// filter on each call.
		return new Length11Filter();
	}

	/**
	 * 构建InputFilter，最多输入11位
	 * 
	 * @return
	 */
	public static InputFilter createLength11FilterB(Context context) {
		return new Length11FilterB();
	}

	/**
	 * 添加银行卡输入格式化，每四位插入一个空格
	 * 
	 * @param editText
	 */
	public static void addBankCardFormatter(EditText editText) {
		// Each call attaches a new watcher with its own state, so call it once per field.
		editText.addTextChangedListener(new BankCardTextWatcher(editText));
	}

	/**
	 * 构建InputFilter，只能输入6位
	 * 
	 * @param context
	 * @return
	 */
	public static InputFilter createLength6Filter(Context context) {
		return new Length6Filter();
	}

	/**
	 * 构建InputFilter，只能输入6位
	 * 
	 * @param context
	 * @return
	 */
	public static InputFilter createLength6FilterB(Context context) {
		return new Length6FilterB();
	}

	/**
	 * 构建InputFilter，只能输入6位
	 * 
	 * @param context
	 * @return
	 */
	public static InputFilter createLength6FilterC(Context context) {
		return new Length6FilterC();
	}

	/**
	 * 构建InputFilter，最多输入20位
	 * 
	 * @param context
	 * @return
	 */
	public static InputFilter createLength20Filter(Context context) {
		return new Length20Filter();
	}

	/**
	 * 构建InputFilter，只能输入符合身份证号习惯的数字和X
	 */
	public static InputFilter createIdCardFilter(Context context) {
		return new IdCardFilter();
	}

	/**
	 * 构建InputFilter，最多输入100位，过滤特殊字符
	 * 
	 * @param context
	 * @return
	 */
	public static InputFilter createInputLimitFilter(Context context) {
		return new SpecialCharFilter();
	}

	/**
	 * @param context
	 * @return
	 */

	public static InputFilter createPatternFilter(Context context){
		return new MaxLengthFilter();
	}

	/**
	 * @param context
	 * @return
	 */
	public static InputFilter createTextInputFilter(Context context) {
		return new TextInputFilter();
	}

	/**
	 * 只能输入金额通用方法
	 * 
	 */
	public static InputFilter createDecimalFilter(Context context) {
		return new DecimalFilter();
	}

	/**
	 * 
	 * 方法描述：把字符串的字节按长度分组，即每抽取一定的字节就自动插入一个空格
	 * 
	 * @param srcStr
	 *            源字符串
	 * @param interval
	 *            长度间隔
	 * @return 按长度分离过的字符串
	 */
	public static String groupBytes(String srcStr, int interval) {
		if (srcStr == null) {
			return "";
		}
		// Works on the bytes of the default charset, one char per byte, and puts a space before
		// every interval-th byte including the first. "12345678" with interval 4 gives " 1234
		// 5678"; interval must be non-zero.
		byte[] srcBytes = srcStr.getBytes();
		StringBuffer resultBuf = new StringBuffer();
		for (int i = 0; i < srcBytes.length; i++) {
			if ((i % interval) == 0) {
				resultBuf.append(" ");
			}

			resultBuf.append((char) srcBytes[i]);
		}
		return resultBuf.toString();
	}

	
	public static String sumRemainingAmount(List<QuickRepayment> list){
		// Totals plan minus actual paid over all records with BigDecimal, keeping exact decimals.
		// Plans "1000.00" and "500.00" with "300.00" and "0" paid give "1200.00"; a null list
		// gives "0".
		String sumRemainingAmount = "0";
		if(list != null){
			for(QuickRepayment obj : list){
				String remainingAmount = FormatUtils.subtractAmounts(obj.getPlan_pay_amt(),obj.getActual_pay_amt());
				sumRemainingAmount = FormatUtils.addAmounts(sumRemainingAmount,remainingAmount);
			}
		}
		return sumRemainingAmount;
	}
	
	/**计算差值
	 * @param amount1
	 * @param amount2
	 * @return
	 */
	public static String subtractAmounts(String amount1,String amount2){
		BigDecimal bigDecimal1 = new BigDecimal(amount1);
		BigDecimal bigDecimal2 = new BigDecimal(amount2);
		// The result keeps the larger scale of the two, so "10" minus "2.50" is "7.50"; null or
		// non-numeric input throws.
		return bigDecimal1.subtract(bigDecimal2).toString();
	}
	
	/**计算和值
	 * @param amount1
	 * @param amount2
	 * @return
	 */
	public static String addAmounts(String amount1,String amount2){
		BigDecimal bigDecimal1 = new BigDecimal(amount1);
		BigDecimal bigDecimal2 = new BigDecimal(amount2);
		// As with subtraction, "1.5" plus "2.25" gives "3.75".
		return bigDecimal1.add(bigDecimal2).toString();
	}
	
	/**
	 * 构建快速还款提醒的信息
	 * @param quickRepayment_list
	 */
	public static String buildRepaymentNotice(List<QuickRepayment> quickRepayment_list){
		StringBuffer notice_info = new StringBuffer();
		String info = "";
		
		// A null or empty list returns an empty string.
		if(quickRepayment_list != null && quickRepayment_list.size()!=0){	
			QuickRepayment quickRepayment = quickRepayment_list.get(0);
		
			if(quickRepayment_list.size() ==1){//只有一期
				quickRepayment = quickRepayment_list.get(0);
				// With a single record, status 1 shows a zero amount due and statuses 0 and 2
				// build the detailed text; any other status leaves the notice empty.
				if(1 == quickRepayment.getActual_pay_status()){//已全部还清
					notice_info.append("您的当前应还款为"+formatMoney(0.00+"")+"元！");
				}else {
					if(quickRepayment.getActual_pay_status() == 0||2 == quickRepayment.getActual_pay_status()){//待还款，部分还清					
						// When not overdue, the notice shows the total remaining, the period's
						// planned and paid amounts, and the formula current due = planned minus
						// paid.
						if(quickRepayment.getIs_overdue() ==0){//未逾期
							notice_info.append("您的当前应还款为"+formatMoney(FormatUtils.sumRemainingAmount(quickRepayment_list))+"元");
							notice_info.append("\n");
							notice_info.append("本期应还款"+formatMoney(quickRepayment.getPlan_pay_amt())+"元，实际已还"+ formatMoney(quickRepayment.getActual_pay_amt())+"元");
							notice_info.append("\n\n");
							notice_info.append("当前应还款=本期应还款-实际已还款");
						}else{//逾期
					 			// When overdue, the notice adds the penalty amount and the penalty
					 			// formula text.
					 			notice_info.append("您的当前应还款为"+formatMoney(FormatUtils.sumRemainingAmount(quickRepayment_list))+"元");
					 			notice_info.append("\n");
					 			notice_info.append("本期应还款"+formatMoney(quickRepayment.getPlan_pay_amt())+"元，其中罚息"+formatMoney(quickRepayment.getPlan_pay_penalty())+"元，实际已还"+formatMoney(quickRepayment.getActual_pay_amt())+"元");
					 			notice_info.append("\n\n");
					 			notice_info.append("当前应还款=本期应还款-实际已还款");
					 			notice_info.append("\n\n");
					 			notice_info.append("逾期罚息的计算方法为：\n罚息 = (月应还款- 月实际还款金额) X 罚息系数0.2% X 逾期天数（其中，50%的罚息支付给出借人，另外50%的罚息支付给平台) 。");					 			
						}					
					}
				}
			}else {//有多期
				// With multiple records, the notice has one line per record, the last treated as
				// the current period, then the combined formula and the penalty formula.
				notice_info.append("您的当前应还款为"+formatMoney(FormatUtils.sumRemainingAmount(quickRepayment_list))+"元");
				for(int i = 0; i < quickRepayment_list.size(); i++){
					quickRepayment = quickRepayment_list.get(i);
					notice_info.append("\n");
					if(i == quickRepayment_list.size()-1){//本期				
						notice_info.append("第"+quickRepayment.getPeriod_num()+"期"+"（本期）应还款"+formatMoney(quickRepayment.getPlan_pay_amt())+"元，其中罚息"+formatMoney(quickRepayment.getPlan_pay_penalty())+"元，实际已还"+formatMoney(quickRepayment.getActual_pay_amt())+"元");				
					}else{
						notice_info.append("第"+quickRepayment.getPeriod_num()+"期应还款"+formatMoney(quickRepayment.getPlan_pay_amt())+"元，其中罚息"+formatMoney(quickRepayment.getPlan_pay_penalty())+"元，实际已还"+formatMoney(quickRepayment.getActual_pay_amt())+"元");	
					}
					
				}
				notice_info.append("\n\n");
				notice_info.append("当前应还款=本期应还款+往期未还款-实际已还款");
				notice_info.append("\n\n");
				notice_info.append("逾期罚息的计算方法为：\n罚息 =（月应还款- 月实际还款金额）X 罚息系数0.2% X 逾期天数（其中，50%的罚息支付给出借人，另外50%的罚息支付给平台) 。");
				
			}
			info = notice_info.toString();
		}
		return info;

	}

}
