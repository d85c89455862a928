/*
 * Supported city list tagged with a version number; the version is the only field that has a
 * getter.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支持的城市列表
 */
public class SupportCity implements Serializable {
	private static final long serialVersionUID = 2574900277921831934L;

	private long supportCityVersion;
	private List<City> supportCityList;

	public long getSupportCityVersion() {
		return supportCityVersion;
	}
}
