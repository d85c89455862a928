/*
 * Holds constants and mutable static state that the whole process shares. The limit loaders write
 * the forecast, apply and use fields, limitTerm, transportValid and limitLoadState, and other code
 * reads them. Nothing here is synchronized, so each field simply holds the value of its last
 * write.
 */
package com.solvovia.anyloan.data;

import android.os.Environment;

import com.solvovia.anyloan.entity.Debt;
import com.solvovia.anyloan.entity.MessageInfo;

import java.io.File;
import java.util.ArrayList;

public class AppConfig {
	
	/**
	 * 支持城市广播action
	 */
	public static final String SUPPORT_CITY_ACTION = "com.solvovia.anyloan.supportCity";
	
	/**
	 * Key信用卡类型
	 */
	public static final String KEY_CREDIT_CARD_TYPE = "com.solvovia.anyloan.KeyCreditCardType";
	
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	
	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int STATE_5 = 5;
	
	/**
	 * 是否已安装微信（update.AppConfig.checkWeChat写入）
	 */
	public static boolean wechatInstalled;

	public static String wechatVersionName;
	public static int pendingCount;

	/**
	 * Compared with the raw isForecast, isApplied and isUsed values in MyLimitLoader.applyLimit;
	 * only an exact match with FLAG_ON keeps the server amounts.
	 */
	public static final int FLAG_ON = 1;
	public static final int FLAG_OFF = 0;

	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	/**
	 * 默认额度
	 */
	public static String DEFAULT_AMOUNT = "0.00";

	public static ArrayList<Debt> debtList = null;
	
	public static int currentDebtIndex = -1;
	
	public static String userName = null;
	public static String userToken = null;
	
	public static String forecastValue = "0";
	/**
	 * Rewritten together with applyAmount and applyTerm by applyLimit; both strings become "0"
	 * whenever this flag is not FLAG_ON.
	 */
	public static int applyFlag = 0;// 0未申请,1已申请
	public static String applyAmount = "0";
	public static String applyTerm = "0";
	
	
	/**
	 * Paired with limitValue and limitPeriod, which applyLimit resets to "0" unless this equals
	 * FLAG_ON.
	 */
	public static int forecastFlag = 0;// 1表示有测算额度
	public static String limitValue = "0";
	public static String limitPeriod = "0";
	public static String creditLevel = "0";
	/**
	 * Paired with useAmount and useTerm under the same rule: they keep server values only when
	 * this is FLAG_ON.
	 */
	public static int useFlag = 0;// 1表示有正在使用额度
	
	public static String useAmount = "0";
	public static String useTerm = "0";
	/**
	 * Written by both limit callbacks: it holds the response value only when the flow status is
	 * 72, and "0" otherwise.
	 */
	public static String transportValid = "0";
	public static String transportFee = "0";
	
	/**
	 * 额度信息中的有效期限
	 */
	public static String limitTerm = null;
	
	/**
	 * 判断首页数据是否刷新
	 */
	public static boolean isRefreshing = false;
	
	/**
	 * 判断是否首次启动App
	 */
	public static boolean isFirstLaunch = false;
	
	/**
	 * 是否有新版本
	 */
	public static boolean hasNewVersion = false;
	
	
	/**
	 * 最新消息
	 */
	public static MessageInfo latestMessage = null;
	
	/**
	 * 记录上次点击的那个Item
	 */
	public static int selectedIndex = -1;
	
	/**
	 * 标记首页加载
	 */
	public static boolean hasPendingRefresh = false;
	
	/**
	 * 是否为Debug模式
	 */
	public static boolean isDebugMode = false;
	
	/**
	 * Evaluated once, when the class is first initialized, from the external storage root;
	 * UPDATE_DIR nests one level below it.
	 */
	public static final String STORAGE_DIR = 
			Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AnyLoan";
	public static final String UPDATE_DIR = 
			STORAGE_DIR + File.separator + "Update";
	
	/**
	 * 下载状态
	 */
	public static int updateState = -1;
	
	/**
	 * 默认渠道
	 */
	public static String channelCode = null;
	
	/**
	 * 是否重新加载token
	 */
	public static boolean needsReload = false;
	
	/**
	 * 加载额度结果记录
	 * <p/>
	 * 0:未加载或加载失败 1:加载中
	 */
	public static int limitLoadState = 0;
}
