/*
 * Carrier login reply that reuses every field of TaobaoDoLogin without adding any.
 */
package com.solvovia.anyloan.entity;

/**
 * 运营商登录结果
 */
public class PhoneDoLogin extends TaobaoDoLogin {
	private static final long serialVersionUID = 382358539859966401L;
}
