package com.solvovia.anyloan.entity;

/**
 * 用户代理信息，Gson序列化后Base64放入请求的system参数
 */
public class UserAgent {

	// 设备唯一码
	private String singleCode;
	private int appVersionCode;
	private String appVersionName;
	private String systemPhone;
	private String systemModel;
	private String systemVersion;
	// 渠道
	private String channelID;
	// 是否模拟器
	private int isEmulator;
	// 纬度
	private String lat;
	// 经度
	private String lng;

	public String getSingleCode() {
		return singleCode;
	}

	public void setSingleCode(String singleCode) {
		this.singleCode = singleCode;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public String getSystemPhone() {
		return systemPhone;
	}

	public void setSystemPhone(String systemPhone) {
		this.systemPhone = systemPhone;
	}

	public String getSystemModel() {
		return systemModel;
	}

	public void setSystemModel(String systemModel) {
		this.systemModel = systemModel;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public int getIsEmulator() {
		return isEmulator;
	}

	public void setIsEmulator(int isEmulator) {
		this.isEmulator = isEmulator;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
