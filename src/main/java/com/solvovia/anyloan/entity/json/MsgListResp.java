/*
 * Reply envelope whose data is a list of MsgInfo messages.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.MsgInfo;

import java.util.List;

/**
 * 消息列表JsonBean
 */
public class MsgListResp extends BaseResp {
	private List<MsgInfo> data;

	public List<MsgInfo> getData() {
		return data;
	}
}
