/*
 * Response bean carrying one UserFlowStatus in data; a missing payload leaves data null rather
 * than NONE.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.UserFlowStatus;

/**
 * 流程状态实体查寻返回实体类
 */
public class UserFlowStatusResp extends BaseResp {
	private UserFlowStatus data;

	public UserFlowStatus getData() {
		return data;
	}

	public void setData(UserFlowStatus data) {
		this.data = data;
	}
}
