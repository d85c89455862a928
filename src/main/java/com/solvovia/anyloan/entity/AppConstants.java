/*
 * A plain mutable bean of app-wide settings: long version numbers for rates, banks, supported
 * cities and the app itself, a service phone, an announcement status and a nested AppUpdateInfo.
 * Nothing here is computed. Each getter returns the field as last set. Unset numbers read 0 and
 * unset references read null.
 */
package com.solvovia.anyloan.entity;

/**
 * 基本信息
 */
public class AppConstants {

	/**
	 * 结息费率
	 */
	private long rateVersion;

	/**
	 * @return the rateVersion
	 */
	public long getRateVersion() {
		return rateVersion;
	}

	/**
	 * @param rateVersion the rateVersion to set
	 */
	public void setRateVersion(long rateVersion) {
		this.rateVersion = rateVersion;
	}

	/**
	 * Kept as text, so any leading zeros or separators pass through unchanged.
	 */
	private String servicePhone;

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	/**
	 * An int with no range check; an object never set reads 0.
	 */
	private int announcementStatus;

	public int getAnnouncementStatus() {
		return announcementStatus;
	}

	public void setAnnouncementStatus(int announcementStatus) {
		this.announcementStatus = announcementStatus;
	}

	/**
	 * The same name and type as the field in BankListInfo, so the two can be compared directly.
	 */
	private long bankVersion;

	public long getBankVersion() {
		return bankVersion;
	}

	public void setBankVersion(long bankVersion) {
		this.bankVersion = bankVersion;
	}

	private long supportCityVersion;

	public long getSupportCityVersion() {
		return supportCityVersion;
	}

	public void setSupportCityVersion(long supportCityVersion) {
		this.supportCityVersion = supportCityVersion;
	}

	private long appVersion;

	public long getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(long appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * Stored and returned by reference; null until setAppInfo is called.
	 */
	private AppUpdateInfo appInfo;

	public AppUpdateInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppUpdateInfo appInfo) {
		this.appInfo = appInfo;
	}

}
