/*
 * Serializable holder of two total strings and a list of TransactionInfo entries. toString prints
 * only the two totals and leaves out the list, so its output stays short whatever the list size.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.List;

public class TransactionAllInfo implements Serializable {

	private static final long serialVersionUID = 1033448101256913569L;

	private String useAmountAll;

	private String repaymentAnountAll;

	/**
	 * This list is serialized with the object; TransactionInfo is Serializable, and the List
	 * implementation assigned here must be too, or writing fails.
	 */
	private List<TransactionInfo> dealDetail;

	public String getUseAmountAll() {
		return useAmountAll;
	}

	public void setUseAmountAll(String useAmountAll) {
		this.useAmountAll = useAmountAll;
	}

	public String getRepaymentAnountAll() {
		return repaymentAnountAll;
	}

	public void setRepaymentAnountAll(String repaymentAnountAll) {
		this.repaymentAnountAll = repaymentAnountAll;
	}

	public List<TransactionInfo> getDealDetail() {
		return dealDetail;
	}

	public void setDealDetail(List<TransactionInfo> dealDetail) {
		this.dealDetail = dealDetail;
	}

	@Override
	public String toString() {
		return "TimeAxisClass [useAmountAll=" + useAmountAll + ", repaymentAnountAll=" + repaymentAnountAll + "]";
	}
}
