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

	public void setType(int type) {
		this.type = type;
	}

	public int getHasNew() {
		return hasNew;
	}

	public void setHasNew(int hasNew) {
		this.hasNew = hasNew;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
