/*
 * Carrier check-code reply with exactly the fields of TaobaoDoLogin; it adds nothing.
 */
package com.solvovia.anyloan.entity;

/**
 * 运营商验证码结果
 */
public class PhoneCheckCode extends TaobaoDoLogin {
	private static final long serialVersionUID = 3479983929518492124L;
}
