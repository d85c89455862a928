/*
 * Check-code reply identical in shape to TaobaoDoLogin; it adds no fields.
 */
package com.solvovia.anyloan.entity;

/**
 * 淘宝验证码结果
 */
public class TaobaoCheckCode extends TaobaoDoLogin {
	private static final long serialVersionUID = 4587387686509037576L;
}
