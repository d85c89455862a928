/*
 * Describes the device and app: a device code, the app version number and name, phone, model and
 * system version, a channel, an emulator flag, and latitude and longitude. It has only setters, so
 * it is filled field by field and then serialized as a whole. Unlike the reply classes it does not
 * implement Serializable. The emulator flag is an int, and the coordinates are strings.
 */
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

	public void setSingleCode(String singleCode) {
		this.singleCode = singleCode;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public void setSystemPhone(String systemPhone) {
		this.systemPhone = systemPhone;
	}

	public void setSystemModel(String systemModel) {
		this.systemModel = systemModel;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public void setIsEmulator(int isEmulator) {
		this.isEmulator = isEmulator;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
