/*
 * Serializable entry holding a current value, year and month strings, int flags, an amount and a
 * time, built through four constructors that fill different subsets of fields. Fields a
 * constructor leaves out keep Java defaults, 0 for ints and null for strings, so the constructor
 * used decides which values carry data. There is no no-argument constructor, so code that
 * instantiates classes only through one cannot create this type.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

public class TransactionInfo implements Serializable{
	private static final long serialVersionUID = -3612182379345931560L;
	private int current;
	private String year;
	private String month;
	private int isSuccess;
	private int isRepayOrCash;
	private String amount;
	private String time;
	private int ischeck;
	private int islastLYear;
	
	/**
	 * Fills the result fields; ischeck and islastLYear stay 0.
	 */
	public TransactionInfo(int current, String year, String month, int isSuccess, int isRepayOrCash, String amount,
			String time) {
		super();
		this.current = current;
		this.year = year;
		this.month = month;
		this.isSuccess = isSuccess;
		this.isRepayOrCash = isRepayOrCash;
		this.amount = amount;
		this.time = time;
	}

	/**
	 * Leaves isSuccess and isRepayOrCash at 0 and amount and time at null.
	 */
	public TransactionInfo(int current,String year,String month,int ischeck,int islastLYear){
		this.current= current;
		this.year = year;
		this.month = month;
		this.ischeck = ischeck;
		this.islastLYear = islastLYear;
	}
	
	/**
	 * Same as the five-argument form, except that islastLYear stays 0.
	 */
	public TransactionInfo(int current,String year,String month,int ischeck){
		this.current= current;
		this.year = year;
		this.month = month;
		this.ischeck = ischeck;
	}
	
	/**
	 * Sets only current, year and month; every other field keeps its default.
	 */
	public TransactionInfo(int current,String year,String month){
		this.current= current;
		this.year = year;
		this.month = month;
	}
	
	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public int getIsSussess() {
		return isSuccess;
	}
	public void setIsSussess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
	public int getIsRepayOrCash() {
		return isRepayOrCash;
	}
	public void setIsRepayOrCash(int isRepayOrCash) {
		this.isRepayOrCash = isRepayOrCash;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getIscheck() {
		return ischeck;
	}
	public void setIscheck(int ischeck) {
		this.ischeck = ischeck;
	}
	public int getIslastLYear() {
		return islastLYear;
	}
	public void setIslastLYear(int islastLYear) {
		this.islastLYear = islastLYear;
	}
	/**
	 * Lists every field, including those a constructor left at 0 or null.
	 */
	@Override
	public String toString() {
		return "TransactionInfo [current=" + current + ", year=" + year
				+ ", month=" + month + ", isSuccess=" + isSuccess
				+ ", isRepayOrCash=" + isRepayOrCash + ", amount=" + amount
				+ ", time=" + time + ", ischeck=" + ischeck + ", islastLYear="
				+ islastLYear + "]";
	}
	
	
}
