/*
 * Response bean whose data field holds one TransactionAllInfo object; getData returns null until
 * set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.TransactionAllInfo;

public class TransactionStatusResp extends BaseResp {
	private TransactionAllInfo data;

	public TransactionAllInfo getData() {
		return data;
	}

	public void setData(TransactionAllInfo data) {
		this.data = data;
	}
}
