/*
 * One message-centre category entry: its type, a has-new marker kept as an int, the time as a
 * string, and the content text.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 消息中心
 */
public class MsgCenter implements Serializable {
	private static final long serialVersionUID = 7117843827929326140L;

	// 0 系统，1 活动，2 个人
	private int type;
	private int hasNew;
	private String time;
	private String content;

	public int getType() {
		return type;
	}

	public int getHasNew() {
		return hasNew;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
