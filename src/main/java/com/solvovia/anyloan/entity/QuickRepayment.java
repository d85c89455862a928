/*
 * Plain bean for one entry of the list held by QuickRepaymentInfo, carrying a period number, a
 * year, start and end times, planned and actual amounts, penalties, deposits and overdue values.
 * Fields use snake_case names, and each accessor adds get, set or is to that name, as in
 * getPeriod_num and isIs_current. Money values are split between String and float, so no sum
 * across fields is possible without converting the strings first.
 */
package com.solvovia.anyloan.entity;

public class QuickRepayment {
	
	private int year;
	private int period_num;
	private int actual_pay_status;
	private String period_start_time;
	private String period_end_time;
	/**
	 * The planned amount is a String while the deposit and penalty amounts below are float; parse
	 * it before comparing.
	 */
	private String plan_pay_amt;
	
	/**
	 * float keeps about seven significant digits, so a value such as 0.1 is stored inexactly;
	 * format before display.
	 */
	private float deposit_will_amt;
	private String actual_pay_amt;
	private float actual_pay_penalty;
	private float deposit_done_amt;

	/**
	 * The overdue flag and the day count are independent ints; nothing here keeps them consistent.
	 */
	private int is_overdue;
	private int overdue_days;
	private float abatement_advance_penalty_amt;
	
	private String plan_id;
	private String borrow_user_id;
	/**
	 * The planned penalty is a String, whereas actual_pay_penalty above is a float.
	 */
	private String plan_pay_penalty;
	
	/**
	 * Because this boolean already carries an is_ prefix, its getter is isIs_current rather than
	 * getIs_current.
	 */
	private boolean is_current;
	
	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public String getBorrow_user_id() {
		return borrow_user_id;
	}

	public void setBorrow_user_id(String borrow_user_id) {
		this.borrow_user_id = borrow_user_id;
	}

	public int getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(int period_num) {
		this.period_num = period_num;
	}

	public int getActual_pay_status() {
		return actual_pay_status;
	}

	public void setActual_pay_status(int actual_pay_status) {
		this.actual_pay_status = actual_pay_status;
	}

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

	public String getPlan_pay_amt() {
		return plan_pay_amt;
	}

	public void setPlan_pay_amt(String plan_pay_amt) {
		this.plan_pay_amt = plan_pay_amt;
	}

	public String getPlan_pay_penalty() {
		return plan_pay_penalty;
	}

	public void setPlan_pay_penalty(String plan_pay_penalty) {
		this.plan_pay_penalty = plan_pay_penalty;
	}

	public float getDeposit_will_amt() {
		return deposit_will_amt;
	}

	public void setDeposit_will_amt(float deposit_will_amt) {
		this.deposit_will_amt = deposit_will_amt;
	}

	public String getActual_pay_amt() {
		return actual_pay_amt;
	}

	public void setActual_pay_amt(String actual_pay_amt) {
		this.actual_pay_amt = actual_pay_amt;
	}

	public float getActual_pay_penalty() {
		return actual_pay_penalty;
	}

	public void setActual_pay_penalty(float actual_pay_penalty) {
		this.actual_pay_penalty = actual_pay_penalty;
	}

	public float getDeposit_done_amt() {
		return deposit_done_amt;
	}

	public void setDeposit_done_amt(float deposit_done_amt) {
		this.deposit_done_amt = deposit_done_amt;
	}
	
	public int getIs_overdue() {
		return is_overdue;
	}

	public void setIs_overdue(int is_overdue) {
		this.is_overdue = is_overdue;
	}

	public int getOverdue_days() {
		return overdue_days;
	}

	public void setOverdue_days(int overdue_days) {
		this.overdue_days = overdue_days;
	}

	public float getAbatement_advance_penalty_amt() {
		return abatement_advance_penalty_amt;
	}

	public void setAbatement_advance_penalty_amt(
			float abatement_advance_penalty_amt) {
		this.abatement_advance_penalty_amt = abatement_advance_penalty_amt;
	}

	public boolean isIs_current() {
		return is_current;
	}

	public void setIs_current(boolean is_current) {
		this.is_current = is_current;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

}
