/*
 * Lazily builds two static lists of city records from the bundled asset city.txt, parsed as JSON.
 * cityGroups receives every code that is a multiple of 100, and provinces receives those that are
 * multiples of 10000. getCityName loads on demand and maps any code to its province name. Once
 * both lists are filled, later calls reuse them without reading the asset again.
 */
package com.solvovia.anyloan.data;

import android.content.Context;
import android.util.SparseArray;

import com.solvovia.anyloan.entity.Cities;
import com.solvovia.anyloan.entity.City;
import com.solvovia.anyloan.util.FileUtil;
import com.solvovia.anyloan.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CityCache {
	
	/**
	 * Integer division by this step truncates a code to its province, e.g. 320583 / 10000 * 10000
	 * = 320000.
	 */
	static final int PROVINCE_CODE_STEP = 10000;
	static final int CITY_CODE_STEP = 100;
	
	/**
	 * Each element is a SparseArray holding exactly one entry, keyed by its city code. provinces
	 * holds the same array objects, not copies.
	 */
	private static ArrayList<SparseArray<City>> cityGroups = new ArrayList<>();
	private static ArrayList<SparseArray<City>> provinces = new ArrayList<>();

	public static ArrayList<SparseArray<City>> getCityGroups() {
		return cityGroups;
	}
	
	public static ArrayList<SparseArray<City>> getProvinces() {
		return provinces;
	}

	/**
	 * 加载城市
	 * @param context
	 * @return 是否已有城市和省份数据
	 */
	public static boolean loadCities(Context context) {
		
		boolean ret = true;
		// Parsing runs only while either list is empty. Otherwise true is returned at once without
		// touching the asset.
		if (cityGroups.size() == 0 || provinces.size() == 0) {
			
			String jsonTxt = FileUtil.readAssetText(context, "city.txt"); //$NON-NLS-1$
			Cities cities = null;
			try {
				cities = JsonUtils.fromJson(jsonTxt, Cities.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A parse exception is printed and reported as false, leaving both lists as they were.
			if (cities == null) {
				return false;
			}
			ret = parseCities(cities);
		}
		return ret;
	}
	
	/**
	 * 解析城市
	 * @param cities
	 */
	private static boolean parseCities(Cities cities) {
		
		// Sorting works in place on the list owned by cities, so both lists are appended in
		// ascending code order.
		ArrayList<City> cityList = cities.getCities();
		
		//根据city code排序
		Collections.sort(cityList, new CityCodeComparator());
		
		for (City city: cityList) {
			int cityCode = city.getCity_code();
			String cityName = city.getCity_name();
			// 只保留整百的编码，并去掉台湾、香港、澳门
			if (cityCode % CITY_CODE_STEP != 0 || "台湾省".equals(cityName.trim()) //$NON-NLS-1$
					|| "香港特别行政区".equals(cityName.trim()) //$NON-NLS-1$
					|| "澳门特别行政区".equals(cityName.trim())) { //$NON-NLS-1$
				continue;
			}
			SparseArray<City> sparseArray = new SparseArray<>();
			sparseArray.put(cityCode, city);
			cityGroups.add(sparseArray);
			// A province code such as 110000 is also a multiple of 100, so it goes into both
			// lists.
			if (cityCode % PROVINCE_CODE_STEP == 0) {
				provinces.add(sparseArray);
			}
		}
		// False when filtering left either list empty, e.g. an asset with no code divisible by
		// 10000.
		return cityGroups.size() != 0 && provinces.size() != 0;
	}
	
	/**
	 * 根据省或市code获取城市名，现在只支持到省级名称
	 * @param cityCode
	 * @return
	 */
	public static synchronized String getCityName(Context context, int cityCode) {
		
		boolean loadCities = loadCities(context);
		if (loadCities == false) {
			return ""; //$NON-NLS-1$
		}
		// Only the province part of the code is matched, so any city code returns its province
		// name, or "" when no province matches.
		int provinceCode = (cityCode / PROVINCE_CODE_STEP) * PROVINCE_CODE_STEP;
		for (SparseArray<City> sparseArray : provinces) {
			// valueAt(0) is the only entry, since parseCities puts one city into each array.
			City temp = sparseArray.valueAt(0);
			if (temp.getCity_code() == provinceCode) {
				return temp.getCity_name();
			}
		}
		return ""; //$NON-NLS-1$
	}
}
