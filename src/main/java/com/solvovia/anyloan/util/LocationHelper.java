/*
 * Obtains a device position through the Baidu LocationClient and saves its latitude and longitude
 * with PrefsStore. It then asks the server whether the user's city is supported and reports
 * results as broadcasts with action com.solvovia.anyloan.supportCity. start(tag) lazily builds the
 * client and starts it; BaiduLocationReceiver stops it on the first fix and, for a non-zero tag,
 * calls requestSupportCity, which runs SupportCityFetcher on a new thread. The requesting flag is
 * guarded by lock and cleared by the fetcher and SupportCityCallback, and it keeps a second lookup
 * from starting while one is pending.
 */
package com.solvovia.anyloan.util;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.UserSupportCity;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.storage.PrefsStore;

public class LocationHelper implements LocationListener {
	private static LocationHelper instance;
	private LocationClient locationClient;
	public BaiduLocationReceiver listener;
	/**
	 * This holds the tag from the latest start call, and it is echoed in each broadcast. In
	 * BaiduLocationReceiver a value of 0 saves the location and skips the city lookup.
	 */
	int requestTag;
	/**
	 * This is the most recent server answer, written by SupportCityCallback.
	 */
	UserSupportCity supportCity;
	/**
	 * While this is true, requestSupportCity does nothing and sends no broadcast.
	 */
	boolean requesting = false;
	final Object lock = new Object();
	private int spareTag;

	public static LocationHelper getInstance() {
		if (instance == null)
			instance = new LocationHelper();
		return instance;
	}

	private void configureClient() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Fixes are requested every 1000 ms. The receiver stops the client after the first
		// non-null fix, so each start stores at most one location.
		option.setScanSpan(1000);
		option.setIsNeedAddress(false);
		locationClient.setLocOption(option);

	}

	private void requestSupportCity() {
		if (!requesting) {
			if (NetworkUtil.isNetworkAvailable(AnyLoanApplication.getInstance())) {
				synchronized (lock) {
					requesting = true;
				}
				new Thread(new SupportCityFetcher(this)).start();
			} else {
				// With no network, a failure broadcast goes out at once: status 0, city flag 2.
				sendSupportCityBroadcast(0,
						requestTag, "网络未连接", 2);
			}
		}
	}

	private void initClient() {
		locationClient = new LocationClient(AnyLoanApplication.getInstance());
		listener = new BaiduLocationReceiver();
		locationClient.registerLocationListener(listener);
		configureClient();
	}

	public void start(int tag) {
		requestTag = tag;
		// The client is built once and reused, so later calls only replace the tag and restart it.
		if (null == locationClient) {
			initClient();
		}
		locationClient.start();
	}

	public class BaiduLocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation bdLoc) {
			if (null == bdLoc) {
				// A null fix is reported as a failure whatever the tag, and the client is left
				// running.
				sendSupportCityBroadcast(0,
						requestTag, "定位失败", 2);
			} else {
				PrefsStore.saveLocation(AnyLoanApplication.getInstance(),
						String.valueOf(bdLoc.getLatitude()),
						String.valueOf(bdLoc.getLongitude()));
				AppLog.logInfo("AnyLoanLocation", "lat=" + bdLoc.getLatitude());
				AppLog.logInfo("AnyLoanLocation",
						"lon=" + bdLoc.getLongitude());
				locationClient.stop();
				AppConfig.hasNewVersion = true;
				if (requestTag != 0) {
					requestSupportCity();
				}
			}
		}

		public void handleLocation(BDLocation location) {
			
		}
		
	}

	/**
	 * In the extras, "suppertcity" is 1 for a server reply and 0 for a failure. "suppertcity_is"
	 * is 0 when the city is supported, 1 when it is not, and 2 after a failure. The message is
	 * attached only on failure.
	 */
	final void sendSupportCityBroadcast(int result_status, int tab_Flag,
			String hintstr, int is_city_flag) {
		Intent intent = new Intent();
		intent.setAction("com.solvovia.anyloan.supportCity");
		intent.putExtra("suppertcity", result_status);
		intent.putExtra("suppertcity_tag", tab_Flag);
		intent.putExtra("suppertcity_is", is_city_flag);
		if(result_status == 0)
			intent.putExtra("suppertcity_message", hintstr);
		AnyLoanApplication.getInstance().sendBroadcast(intent);
	}

	@Override
	public void onLocationChanged(Location location) {
		// This path ignores requestTag and always tries the city lookup.
		PrefsStore.saveLocation(AnyLoanApplication.getInstance(),
				String.valueOf(location.getLatitude()),
				String.valueOf(location.getLongitude()));
		AppLog.logInfo("AnyLoanLocation", "lat=" + location.getLatitude());
		AppLog.logInfo("AnyLoanLocation", "lon=" + location.getLongitude());
		// 获取城市
		requestSupportCity();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
