/*
 * Reply envelope whose data is one MessageInfo announcement.
 */
package com.solvovia.anyloan.entity.json;

import com.solvovia.anyloan.entity.MessageInfo;

/**
 * 公告JsonBean
 */
public class MessageResp extends BaseResp {
	private MessageInfo data;

	public MessageInfo getData() {
		return data;
	}
}
