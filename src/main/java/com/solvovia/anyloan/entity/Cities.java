/*
 * Exposes a list of City entries through a getter only. No method here assigns the field, so it
 * reads null unless written from outside the bean methods.
 */
package com.solvovia.anyloan.entity;

import java.util.ArrayList;

public class Cities {
	private ArrayList<City> cities;

	public ArrayList<City> getCities() {
		return cities;
	}

}
