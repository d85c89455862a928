/*
 * One message as listed: an id, a title, body text, a time, and addresses for an image and an
 * action link. Every field is a read-only string, so callers parse the time themselves.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class MsgInfo implements Serializable {
	private static final long serialVersionUID = 5565210334753450170L;

	private String mid;
	private String title;
	private String content;
	private String time;
	private String imgUrl;
	private String actUrl;

	public String getMid() {
		return mid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getActUrl() {
		return actUrl;
	}
}
