/*
 * Reply to an email login step: a message type, a text message and a Base64 image captcha. Only
 * msg has a setter, so the message text is the one field callers can replace.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 邮箱登录状态
 */
public class EmailLoginStatus implements Serializable {
	private static final long serialVersionUID = 8263255582401974722L;

	private int messageType;
	private String msg;
	// 图片验证码（Base64）
	private String imgCode;

	public int getMessageType() {
		return messageType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getImgCode() {
		return imgCode;
	}
}
