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

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getActUrl() {
		return actUrl;
	}

	public void setActUrl(String actUrl) {
		this.actUrl = actUrl;
	}
}
