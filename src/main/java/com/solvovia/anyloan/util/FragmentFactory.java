/*
 * Maps the flow status stored in PrefsStore to the next screen of the credit and withdrawal flow,
 * and to the home tab type. createFragment answers from the status alone. getTabType first checks
 * statuses that have a fixed type, then falls back to the global AppConfig flags and the limit
 * expiry.
 */
package com.solvovia.anyloan.util;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.UserFlowStatus;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.AccountSelectFragment;
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.CreditForecastFragment;
import com.solvovia.anyloan.ui.credit.EmailBindFragment;
import com.solvovia.anyloan.ui.credit.EmailFragment;
import com.solvovia.anyloan.ui.credit.FastLoanFailFragment;
import com.solvovia.anyloan.ui.credit.FastLoanQualificationFragment;
import com.solvovia.anyloan.ui.credit.RejectLoanFragment;
import com.solvovia.anyloan.ui.credit.WithDrawConfirmFragment;
import com.solvovia.anyloan.ui.credit.WithDrawNoticeFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 根据本地保存的流程状态(PrefsStore.getFlowStatus)选择信用评估/提现流程的界面，以及首页的状态类型
 */
public class FragmentFactory {

	/**
	 * 按流程状态创建下一个界面，从不返回null。
	 * restart为true表示进入或回到流程（onResume等），false表示上一步已完成；两种情况都按当前流程状态选择。
	 */
	public static Fragment createFragment(Context context, boolean restart) {
		int flowStatus = PrefsStore.getFlowStatus(context);
		// Any status without a case below, including unknown values, falls through to
		// WithDrawNoticeFragment.
		switch (flowStatus) {
		case UserFlowStatus.BEGIN:
		// An expired limit restarts at the email screen, the same as a fresh start.
		case UserFlowStatus.LIMIT_OVERDUE:
			// 开始或额度过期：邮箱登录评估
			return new EmailFragment();
		case UserFlowStatus.BILL_PARSE_FINISHED:
			// 账单解析完成：选择账户
			return new AccountSelectFragment();
		case UserFlowStatus.CREDIT_LIMIT_FINISHED:
			// 额度测算完成（提现流程中由宿主换成额度申请界面）
			return CreditForecastFragment.getInstance();
		case UserFlowStatus.CREDIT_LIMIT_FAILED:
			return RejectLoanFragment.newInstance(RejectLoanFragment.TYPE_LIMIT_FAILED);
		case UserFlowStatus.SAVE_CREDIT_LIMIT_FINISHED:
		// Finished and failed verification steps, and a submitted loan, all reopen the
		// qualification screen.
		case UserFlowStatus.IDENTIFI_VERIFY_FINISHED:
		case UserFlowStatus.IDENTIFI_VERIFY_FAILED:
		case UserFlowStatus.TAOBAO_VERIFY_FINISHED:
		case UserFlowStatus.TAOBAO_VERIFY_FAILED:
		case UserFlowStatus.PHONE_VERIFY_FINISHED:
		case UserFlowStatus.PHONE_VERIFY_FAILED:
		case UserFlowStatus.ID5_VERIFY_FAILED:
		case UserFlowStatus.SUBMIT_LOAN_FINISHED:
			// 金额期限已提交：资质验证（身份证、淘宝、运营商）及审核
			return new FastLoanQualificationFragment();
		case UserFlowStatus.APPLY_AUDIT_SUCCESS:
		case UserFlowStatus.LOAN_OVERDUE:
			// 审核通过：确认费率
			return WithDrawConfirmFragment.newInstance();
		case UserFlowStatus.APPLY_AUDIT_FAILED:
			return new FastLoanFailFragment();
		case UserFlowStatus.APPLY_CONFIRM_RATE_SUCCESS:
		case UserFlowStatus.AUTHENTICATION_FAUKED:
			// 费率已确认或银行卡验证失败：填写银行卡信息
			return new BankInfoFragment();
		case UserFlowStatus.BANK_CARD_VERIFY_FINISHED:
		case UserFlowStatus.EMAIL_DUMPLICATE:
			// 银行卡验证完成：绑定合同邮箱
			return new EmailBindFragment();
		case UserFlowStatus.ORDER_INTO_FAILED:
		case UserFlowStatus.LOAN_FAILED:
			return RejectLoanFragment.newInstance(RejectLoanFragment.TYPE_APPLY_FAILED);
		default:
			return WithDrawNoticeFragment.getInstance();
		}
	}

	/**
	 * 首页状态类型(已登录时)：
	 * 1 没有额度；2 额度有效可提现；3 提现进行中；4 额度已过期；5 额度封锁期；6 还款中；
	 * 7 银行卡验证失败；8 审核中；9 提现待确认已过期
	 */
	public static int getTabType(Context context) {
		int flowStatus = PrefsStore.getFlowStatus(context);
		// Statuses listed here have a fixed type, whatever the AppConfig flags checked below say.
		switch (flowStatus) {
		case UserFlowStatus.REPAYMENT_STATUS:
			return 6;
		case UserFlowStatus.ORDER_INTO_FINISHED:
		case UserFlowStatus.AUDIT_NEW:
		case UserFlowStatus.LOAN_WAITING:
			return 3;
		case UserFlowStatus.APPLY_AUDIT_FAILED:
			return 5;
		case UserFlowStatus.AUTHENTICATION_FAUKED:
			return 7;
		case UserFlowStatus.SUBMIT_LOAN_FINISHED:
			return 8;
		case UserFlowStatus.APPLY_AUDIT_SUCCESS:
		case UserFlowStatus.APPLY_CONFIRM_RATE_SUCCESS:
		case UserFlowStatus.BANK_CARD_VERIFY_FINISHED:
			// 审核通过后的提现步骤：“我要提现”回到createFragment选择的那一步
			return 2;
		case UserFlowStatus.LOAN_OVERDUE:
			return 9;
		case UserFlowStatus.LIMIT_OVERDUE:
			return 4;
		default:
			break;
		}
		// The order of these checks matters: an active useFlag wins over the forecast and expiry
		// checks, so it gives 6 even when there is no forecast.
		if (AppConfig.useFlag == AppConfig.FLAG_ON) {
			return 6;
		}
		// Without a finished forecast there is no limit, so the type is 1. With a forecast, an
		// expired limitPeriod gives 4 and a valid one gives 2.
		if (AppConfig.forecastFlag != AppConfig.FLAG_ON) {
			return 1;
		}
		if (isExpired(AppConfig.limitPeriod)) {
			return 4;
		}
		return 2;
	}

	/**
	 * 额度有效期(yyyy-MM-dd开头)早于今天即为过期；无法解析时视为未过期
	 */
	private static boolean isExpired(String period) {
		if (period == null || period.length() < 10) {
			return false;
		}
		// Slashes and dots become dashes, so a yyyy/MM/dd or yyyy.MM.dd prefix compares like
		// yyyy-MM-dd.
		String day = period.substring(0, 10).replace('/', '-').replace('.', '-');
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			String today = format.format(new Date());
			// Strict parsing only validates the day. An impossible value such as month 13 throws,
			// and the catch treats it as not expired.
			format.setLenient(false);
			format.parse(day);
			// Zero-padded yyyy-MM-dd strings sort like dates, so string comparison finds a day
			// before today. Today itself does not count as expired.
			return day.compareTo(today) < 0;
		} catch (Exception e) {
			return false;
		}
	}
}
