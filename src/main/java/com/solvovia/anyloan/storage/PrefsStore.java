/*
 * Static helpers over one private SharedPreferences file named PREFS_NAME. Each setter opens an
 * editor and commits synchronously. Credit level and credit card type are also mirrored in
 * AppConfig.updateState and AppConfig.channelCode; their getters read these memory copies first
 * and fall back to the file when a copy is unset. clearUserData resets both mirrors together with
 * the stored user keys. Saving the card type also sends an in-app broadcast.
 */
package com.solvovia.anyloan.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.entity.UserFlowStatus;
import com.solvovia.anyloan.util.AppLog;

/**
 * @desc  偏好设置
 */
public class PrefsStore {

	public final static String PREFS_NAME = "fast_loan_preferences";
	
	public final static String UID_KEY = "AS_UID";                         //服务侧分配的用户标识
	public final static String EMAIL_KEY_NAME = "EMAIL_KEY";           //邮箱网站密码Key号，从服务侧获得
	
	public final static String EMAIL_ACCOUNT_KEY = "KEY_EMAIL_ACCOUNT_NAME";         //输入的邮箱账号名称
	
	public final static String LAT_KEY = "KEY_LOCATION_LAT";                                   //纬度
	public final static String LNG_KEY = "KEY_LOCATION_LNG";                                   //经度
	
	public final static String FLOW_STATUS_KEY = "KEY_FLOW_STATUS";            //业务流水状态
	public final static String DATE_PERIOD_KEY = "KEY_DATE_PERIOD";            //还款日期
	
	public final static String CREDIT_LEVEL_KEY = "KEY_CREDIT_LEVEL";               //征信客户级别
	public final static String CREDIT_CARD_TYPE_KEY = "KEY_CREDIT_CARD_TYPE";    //信用卡类型
	
	//---------------------------------------------------------------------------
	
	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public static void clearAll(Context context) {
		// Unlike clearUserData, this leaves the AppConfig copies as they are, so getCreditLevel
		// and getCreditCardType keep returning them until those copies are reset.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * 清除账号信息相关
	 */
	public static void clearUserData(Context context) {
		// Removes every user key except the latitude/longitude pair. It also resets the memory
		// copies to the values the getters treat as unset (-1 and null), so later reads fall back
		// to preferences, which no longer hold those keys.
		Editor e = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		e.remove(UID_KEY);
		e.remove(EMAIL_KEY_NAME);
		e.remove(EMAIL_ACCOUNT_KEY);
		e.remove(FLOW_STATUS_KEY);
		e.remove(DATE_PERIOD_KEY);
		e.remove(CREDIT_LEVEL_KEY);
		e.remove(CREDIT_CARD_TYPE_KEY);
		AppConfig.channelCode = null;
		AppConfig.updateState = -1;
		e.commit();
	}

	public static void saveCredentials(Context context, String uid, String emailKeyName) {
		Editor e = getPrefs(context).edit();
		e.putString(UID_KEY, uid);
		e.putString(EMAIL_KEY_NAME, emailKeyName);
		e.commit();
	}
	
	public static void clearCredentials(Context context) {
		Editor e = getPrefs(context).edit();
		e.remove(UID_KEY);
		e.remove(EMAIL_KEY_NAME);
		e.commit();
	}
	
	public static String getUid(Context context) {
		// Missing keys read as an empty string here and in getEmailKey and getDatePeriod, but as
		// null in the email account, location and card type getters.
		return getPrefs(context).getString(UID_KEY, "");
	}
	
	public static String getEmailKey(Context context) {
		return getPrefs(context).getString(EMAIL_KEY_NAME, "");
	}
	
	public static void saveEmailAccount(Context context, String emailName) {
		Editor e = getPrefs(context).edit();
		e.putString(EMAIL_ACCOUNT_KEY, emailName);
		e.commit();
	}
	
	public static String getEmailAccount(Context context) {
		return getPrefs(context).getString(EMAIL_ACCOUNT_KEY, null);
	}
	
	public static void saveLocation(Context context, String lat, String lng) {
		Editor e = getPrefs(context).edit();
		e.putString(LAT_KEY, lat);
		e.putString(LNG_KEY, lng);
		e.commit();
	}
	
	public static String getLatitude(Context context) {
		return getPrefs(context).getString(LAT_KEY, null);
	}
	
	public static String getLongitude(Context context) {
		return getPrefs(context).getString(LNG_KEY, null);
	}
	
	public static int getFlowStatus(Context context) {
		// Returns 0 when nothing has been saved, because saveFlowStatus never stores NONE or -1.
		return getPrefs(context).getInt(FLOW_STATUS_KEY, 0);
	}
	
	public static void saveFlowStatus(Context context, int flowStatus) {
		// A value equal to UserFlowStatus.NONE or to -1 is only logged and never written, so the
		// previously saved status stays in place.
		if((flowStatus==UserFlowStatus.NONE) || (flowStatus==-1)){
			AppLog.log("flowstatus=-9999999");
		} else {
			Editor e = getPrefs(context).edit();
			e.putInt(FLOW_STATUS_KEY, flowStatus);
			e.commit();
		}
	}
	
	/**  获取还款日期    */
	public static String getDatePeriod(Context context) {
		return getPrefs(context).getString(DATE_PERIOD_KEY, "");
	}
	
	/** 保存还款日期 */
	public static void saveDatePeriod(Context context, String datePeriod) {
		Editor e = getPrefs(context).edit();
		e.putString(DATE_PERIOD_KEY, datePeriod);
		e.commit();
	}
	
	/**
	 * 保存用户征信级别
	 */
	public static void saveCreditLevel(Context context, int level) {
		// The memory copy is written first. Afterwards getCreditLevel returns it without reading
		// preferences; for example, after saveCreditLevel(2) it returns 2.
		AppConfig.updateState = level;
		Editor e = getPrefs(context).edit();
		e.putInt(CREDIT_LEVEL_KEY, level);
		e.commit();
	}
	
	/**
	 * 得到用户征信级别，内存中没有时从偏好设置读取
	 */
	public static int getCreditLevel(Context context) {
		int val = AppConfig.updateState; 
		// A negative memory value, such as -1 after clearUserData, counts as unset, so the stored
		// level is read instead, defaulting to -1.
		return val < 0 ? getPrefs(context).getInt(CREDIT_LEVEL_KEY, -1) : val;
	}
	
	/**
	 * 保存自己的信用卡类型
	 */
	public static void saveCreditCardType(Context context, String type) {
		AppConfig.channelCode = type;
		Editor e = getPrefs(context).edit();
		e.putString(CREDIT_CARD_TYPE_KEY, type);
		e.commit();
		// The broadcast is sent only after the commit, so a receiver that reads preferences sees
		// the new type.
		broadcastCreditCardType(type);
	}
	
	private static void broadcastCreditCardType(String type) {
		Intent intent = new Intent();
		intent.setAction("com.solvovia.anyloan.KeyCreditCardType");
		// Setting the package limits delivery to this app. Receivers read the type from the extra
		// named suppertcity, and that name must match on both sides.
		intent.setPackage(AnyLoanApplication.getInstance().getPackageName());
		intent.putExtra("suppertcity", type);
		AnyLoanApplication.getInstance().sendBroadcast(intent);
	}
	
	/**
	 * 得到用户的信用卡类型
	 */
	public static String getCreditCardType(Context context) {
		String type = AppConfig.channelCode;
		// A null or empty memory value falls back to the stored type, which defaults to null.
		return TextUtils.isEmpty(type) ? getPrefs(context).getString(CREDIT_CARD_TYPE_KEY, null) : type;
	}

}
