/*
 * Response bean whose data is a list of MsgCenter entries; it is null, not empty, until set.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.MsgCenter;

import java.util.List;

public class MsgCenterResp extends BaseResp {
	private List<MsgCenter> data;

	public List<MsgCenter> getData() {
		return data;
	}

	public void setData(List<MsgCenter> data) {
		this.data = data;
	}
}
