/*
 * One city with an integer code and a name; the getters keep the snake_case field names as they
 * stand.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * 城市（assets/city.txt）
 */
public class City implements Serializable {
	private static final long serialVersionUID = 3697121100549389779L;

	private int city_code;
	private String city_name;

	public int getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}
}
