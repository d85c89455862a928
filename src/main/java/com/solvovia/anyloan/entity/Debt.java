/*
 * One repayment-plan period, as a serializable bean: ids, the period number and dates, status
 * flags, and planned and actual amounts for the total, penalty, principal, interest and management
 * fee. All money values are strings, and none are summed or checked here. toString prints every
 * instance field for logging.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class Debt implements Serializable{

	/**
	 * A fixed UID, so serialized Debt objects stay readable after the class changes, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = -7051221777548166499L;

	private String plan_id;//还款计划id

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}
	
	private String borrow_user_id;//用户id

	public String getBorrow_user_id() {
		return borrow_user_id;
	}

	public void setBorrow_user_id(String borrow_user_id) {
		this.borrow_user_id = borrow_user_id;
	}
	
	/**
	 * An int that reads 0 when unset. Sorting by it places, say, period 3 after period 2.
	 */
	private int period_num;//当前代还期号,用于排序用，值越大表示期号越靠后

	public int getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(int period_num) {
		this.period_num = period_num;
	}
	
	/**
	 * No check limits the value to the three listed codes; an unset object reads 0.
	 */
	private int actual_pay_status;//还款状态 //0还在进行中； 1逾期已还； 2未逾期正常结束

	public int getActual_pay_status() {
		return actual_pay_status;
	}

	public void setActual_pay_status(int actual_pay_status) {
		this.actual_pay_status = actual_pay_status;
	}
	
	/**
	 * A 0/1-style int flag rather than a boolean, so any int can be stored.
	 */
	private int is_overdue;//当前账单是否逾期（对于本期账单来说）

	public int getIs_overdue() {
		return is_overdue;
	}

	public void setIs_overdue(int is_overdue) {
		this.is_overdue = is_overdue;
	}
	
	/**
	 * Not derived from the period dates; it is only the value that was set.
	 */
	private int overdue_days;//逾期的天数

	public int getOverdue_days() {
		return overdue_days;
	}

	public void setOverdue_days(int overdue_days) {
		this.overdue_days = overdue_days;
	}
	
	private String period_start_time;//当前代还期开始时间
	
	private String period_end_time;//当前代还期结束时间

	public String getPeriod_start_time() {
		return period_start_time;
	}

	public void setPeriod_start_time(String period_start_time) {
		this.period_start_time = period_start_time;
	}

	public String getPeriod_end_time() {
		return period_end_time;
	}

	public void setPeriod_end_time(String period_end_time) {
		this.period_end_time = period_end_time;
	}
	
	/**
	 * Amounts are strings, so formats such as "1200.00" are kept exactly. Callers must parse them
	 * before doing arithmetic.
	 */
	private String plan_pay_amt;//月还款金额(即月还款额)

	public String getPlan_pay_amt() {
		return plan_pay_amt;
	}

	public void setPlan_pay_amt(String plan_pay_amt) {
		this.plan_pay_amt = plan_pay_amt;
	}
	
	private String plan_pay_penalty;//应还罚金

	public String getPlan_pay_penalty() {
		return plan_pay_penalty;
	}

	public void setPlan_pay_penalty(String plan_pay_penalty) {
		this.plan_pay_penalty = plan_pay_penalty;
	}

	/**
	 * The planned counterpart of deposit_done_amt. The class never compares the two.
	 */
	private String deposit_will_amt;//应缴金额

	public String getDeposit_will_amt() {
		return deposit_will_amt;
	}

	public void setDeposit_will_amt(String deposit_will_amt) {
		this.deposit_will_amt = deposit_will_amt;
	}
	
	private String actual_pay_amt;//实还金额

	public String getActual_pay_amt() {
		return actual_pay_amt;
	}

	public void setActual_pay_amt(String actual_pay_amt) {
		this.actual_pay_amt = actual_pay_amt;
	}
	
	private String actual_pay_penalty;//实还罚金

	public String getActual_pay_penalty() {
		return actual_pay_penalty;
	}

	public void setActual_pay_penalty(String actual_pay_penalty) {
		this.actual_pay_penalty = actual_pay_penalty;
	}
	
	private String deposit_done_amt;//已缴金额

	public String getDeposit_done_amt() {
		return deposit_done_amt;
	}

	public void setDeposit_done_amt(String deposit_done_amt) {
		this.deposit_done_amt = deposit_done_amt;
	}
	
	private String abatement_advance_penalty_amt;//减免违约金

	public String getAbatement_advance_penalty_amt() {
		return abatement_advance_penalty_amt;
	}

	public void setAbatement_advance_penalty_amt(String abatement_advance_penalty_amt) {
		this.abatement_advance_penalty_amt = abatement_advance_penalty_amt;
	}
	
	/**
	 * Readable through both isIs_current and getIs_current, which return the same int.
	 */
	private int is_current;//是否是当前代还期（即当前自然月并且是当前用户的还款期）

	public int isIs_current() {
		return is_current;
	}

	public void setIs_current(int is_current) {
		this.is_current = is_current;
	}
	
	/**
	 * Stored separately from the period dates; nothing here derives it from them.
	 */
	private String year;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
	
	/**
	 * Planned principal. It pairs with actual_pay_principal, just as the interest and manage
	 * fields below form plan/actual pairs.
	 */
	private String plan_pay_principal;

	public String getPlan_pay_principal() {
		return plan_pay_principal;
	}

	public void setPlan_pay_principal(String plan_pay_principal) {
		this.plan_pay_principal = plan_pay_principal;
	}
	
	private String actual_pay_principal;

	public String getActual_pay_principal() {
		return actual_pay_principal;
	}

	public void setActual_pay_principal(String actual_pay_principal) {
		this.actual_pay_principal = actual_pay_principal;
	}
	
	private String plan_pay_interest;

	public String getPlan_pay_interest() {
		return plan_pay_interest;
	}

	public void setPlan_pay_interest(String plan_pay_interest) {
		this.plan_pay_interest = plan_pay_interest;
	}
	private String actual_pay_interest;

	public String getActual_pay_interest() {
		return actual_pay_interest;
	}

	public void setActual_pay_interest(String actual_pay_interest) {
		this.actual_pay_interest = actual_pay_interest;
	}
	/**
	 * The planned management fee; actual_pay_manage holds the amount actually paid.
	 */
	private String plan_pay_manage;

	public String getPlan_pay_manage() {
		return plan_pay_manage;
	}

	public void setPlan_pay_manage(String plan_pay_manage) {
		this.plan_pay_manage = plan_pay_manage;
	}
	
	private String actual_pay_manage;

	public String getActual_pay_manage() {
		return actual_pay_manage;
	}

	public void setActual_pay_manage(String actual_pay_manage) {
		this.actual_pay_manage = actual_pay_manage;
	}

	/**
	 * A second getter for is_current; it gives the same result as isIs_current.
	 */
	public int getIs_current() {
		return is_current;
	}

	/**
	 * Plain concatenation, so unset strings print as "null". A Debt with only period_num=3 gives
	 * "Debt [plan_id=null, borrow_user_id=null, period_num=3, actual_pay_status=0, ...]". Add any
	 * new field here to keep the output complete.
	 */
	@Override
	public String toString() {
		return "Debt [plan_id=" + plan_id + ", borrow_user_id="
				+ borrow_user_id + ", period_num=" + period_num
				+ ", actual_pay_status=" + actual_pay_status + ", is_overdue="
				+ is_overdue + ", overdue_days=" + overdue_days
				+ ", period_start_time=" + period_start_time
				+ ", period_end_time=" + period_end_time + ", plan_pay_amt="
				+ plan_pay_amt + ", plan_pay_penalty=" + plan_pay_penalty
				+ ", deposit_will_amt=" + deposit_will_amt + ", actual_pay_amt="
				+ actual_pay_amt + ", actual_pay_penalty=" + actual_pay_penalty
				+ ", deposit_done_amt=" + deposit_done_amt
				+ ", abatement_advance_penalty_amt="
				+ abatement_advance_penalty_amt + ", is_current=" + is_current
				+ ", year=" + year + ", plan_pay_principal="
				+ plan_pay_principal + ", actual_pay_principal="
				+ actual_pay_principal + ", plan_pay_interest="
				+ plan_pay_interest + ", actual_pay_interest="
				+ actual_pay_interest + ", plan_pay_manage=" + plan_pay_manage
				+ ", actual_pay_manage=" + actual_pay_manage + "]";
	}
	
	

	
}
