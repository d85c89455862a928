/*
 * Describes one bank entry: a numeric id, short and full names with their first-letter codes, and
 * a bank code. Lists of these are carried by BankListInfo alongside a version number.
 */
package com.solvovia.anyloan.entity;

public class BankList {

	/*
	 * id: 银行id name: 银行名称 first_code: 银行名称首个汉字拼音首字母 short_name: 银行全称 full_first_code:
	 * 银行全称首个汉字拼音首字母 bank_code: 银行代号
	 */
	private int bankId;
	/**
	 * Per the mapping comment above, this holds the value listed as name.
	 */
	private String bankName;
	/**
	 * The first letter of bankName's pinyin; it can be used to group or index entries
	 * alphabetically.
	 */
	private String bankFirstCode;
	/**
	 * Holds the value the mapping comment lists as short_name, even though the field name says
	 * full name.
	 */
	private String bankFullName;
	private String bankFullFirstCode;
	/**
	 * Stored as a string, unlike bankId, which is an int that reads 0 when unset.
	 */
	private String bankCode;

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankFirstCode() {
		return bankFirstCode;
	}

	public void setBankFirstCode(String bankFirstCode) {
		this.bankFirstCode = bankFirstCode;
	}

	public String getBankFullName() {
		return bankFullName;
	}

	public void setBankFullName(String bankFullName) {
		this.bankFullName = bankFullName;
	}

	public String getBankFullFirstCode() {
		return bankFullFirstCode;
	}

	public void setBankFullFirstCode(String bankFullFirstCode) {
		this.bankFullFirstCode = bankFullFirstCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

}
