/*
 * One announcement: a short text plus the address of a page linked to it, both read-only.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 公告
 */
public class MessageInfo implements Serializable {
	private static final long serialVersionUID = 4507583058423799102L;

	private String shortMessage;
	private String messageUrl;

	public String getShortMessage() {
		return shortMessage;
	}

	public String getMessageUrl() {
		return messageUrl;
	}
}
