/*
 * Read-only holder for an app update offer: a version code and name, the package download address,
 * update notes, and an integer force flag.
 */
package com.solvovia.anyloan.entity;

import java.io.Serializable;

/**
 * App版本更新信息
 */
public class AppUpdateInfo implements Serializable {
	private static final long serialVersionUID = 886641607473982117L;

	private long versionCode;
	private String versionName;
	// 安装包下载地址
	private String apkUrl;
	// 更新说明
	private String description;
	// 1 = 强制更新
	private int forceUpdate;

	public String getVersionName() {
		return versionName;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public String getDescription() {
		return description;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}
}
