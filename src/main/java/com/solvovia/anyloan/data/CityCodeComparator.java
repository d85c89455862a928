/*
 * Orders City objects by ascending city code for the sort in CityCache.parseCities. Because the
 * Comparator is raw, compare casts both arguments to City.
 */
package com.solvovia.anyloan.data;

import com.solvovia.anyloan.entity.City;

import java.util.Comparator;

final class CityCodeComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {

		return compareByCode(((City) object1), ((City) object2));
	}

	/**
	 * Returns 1, 0 or -1 by comparison, not by subtraction, so large codes cannot overflow.
	 */
	public int compareByCode(City city1, City city2) {

		if (city1.getCity_code() > city2.getCity_code()) {
			return 1;
		} else if (city1.getCity_code() == city2.getCity_code()) {
			return 0;
		} else {
			return -1;
		}
	}
}
