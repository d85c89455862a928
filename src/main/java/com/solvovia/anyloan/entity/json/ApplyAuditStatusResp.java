/*
 * Response bean whose data field holds one ApplyAuditStatus; getData returns null until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.ApplyAuditStatus;

public class ApplyAuditStatusResp extends BaseResp {
	private ApplyAuditStatus data;

	public ApplyAuditStatus getData() {
		return data;
	}

	public void setData(ApplyAuditStatus data) {
		this.data = data;
	}
}
