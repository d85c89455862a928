/*
 * Keeps app objects in a two-level cache: an in-memory Hashtable that holds everything, plus an
 * encrypted copy in AppPreferences for entries written with save. get reads memory first; on a
 * miss it loads from preferences and fills memory. save writes preferences and then memory, delete
 * clears both, and remove and clear touch memory only. A stored value is turned into JSON,
 * encrypted and then URL-encoded, and loading reverses that order. One shared instance is reached
 * through getInstance.
 */
package com.solvovia.anyloan.storage;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.entity.BankListInfo;
import com.solvovia.anyloan.entity.LoginInfo;
import com.solvovia.anyloan.entity.RateInfo;
import com.solvovia.anyloan.entity.SupportCity;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.util.CryptoUtil;
import com.solvovia.anyloan.util.JsonUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 *  @desc  缓存(含内存缓存 & 文件缓存) 
 *  @desc  内存缓存存放所有数据，不管是否已经存储在文件中
 *  @desc  文件缓存只存储需要持久的数据
 */
public class DataCache {
	
	public static final String LOGIN_INFO_KEY = "loginfo";                //登录缓存OBJECT KEY
	public static final String BANK_INFO_KEY = "bankinfo";                //银行卡信息OBJECT KEY
	public static final String RATE_INFO_KEY = "rateinfo";                 //借款信息OBJECT KEY
	public static final String CITY_INFO_KEY = "cityinfo";                 //支持城市列表OBJECT KEY 
	
	//-------------------------------------------------------------------------
	
	private static volatile DataCache instance;
	private final String encryptKey = "YOUR_KEY";
	/**
	 * 这里使用内存缓存来存储所有缓存数据，不管缓存是否已经存在持久中，以存在内存中为准
	 */
	private Hashtable<String, Object> memoryCache;   
	
	private DataCache() {
		memoryCache = new Hashtable<String, Object>();
	}
	
	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the second check inside the lock stops two threads from each creating one.
	 */
	public static DataCache getInstance() {
		if (instance == null) {
			synchronized (DataCache.class) {
				if (instance == null) {
					instance = new DataCache();
				}
			}
		}
		return instance;
	}
	
	//=========Cache for runtime; set from memory, load from disk as needed========
	
	public synchronized Object get(String pairId) {
		Object obj = memoryCache.get(pairId);
		// On a miss it falls back to disk. put ignores null, so a key that is absent or unreadable
		// stays uncached, and every later get reads the disk again.
		if (obj == null) {
			obj = loadFromDisk(pairId);
			put(pairId, obj);                                           //从disk缓存到内存
		}
		return obj;
	}
	
	private synchronized void put(String pairId, Object obj) {
		if (obj != null){
			memoryCache.put(pairId, obj);
		}
	}
	
	/**
	 * Drops only the memory copy; an entry written by save is reloaded from preferences on the
	 * next get.
	 */
	public synchronized void remove(String pairId) {
		memoryCache.remove(pairId);
	}
	
	public synchronized void clear() {
		memoryCache.clear();
	}
	
	//========Cache for persistence; call save/delete if absolutely necessary=======
	
	public synchronized void save(String pairId, Object obj) {
		try {
			// If encoding, encryption or the preference write throws, the error is only printed
			// and the memory copy is not updated, because put runs last.
			String str = URLEncoder.encode(CryptoUtil.encrypt(JsonUtils.toJson(obj), encryptKey), "UTF-8");
			AppPreferences prefs = AppPreferences.getInstance(AnyLoanApplication.getInstance());
			prefs.setString(pairId, str);
			put(pairId, obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void delete(String pairId) {
		memoryCache.remove(pairId);
		AppPreferences.getInstance(AnyLoanApplication.getInstance()).remove(pairId);
	}
	
	private synchronized Object loadFromDisk(String pairId) {
		Object obj = null;
		AppPreferences prefs = AppPreferences.getInstance(AnyLoanApplication.getInstance());
		String str = prefs.getString(pairId);
		if (str != null) {
			try {
				obj = parseValue(pairId, CryptoUtil.decrypt(URLDecoder.decode(str, "UTF-8"), encryptKey));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}
	
	private synchronized Object parseValue(String key, String json) throws BusinessException {
		// Only the four *_KEY constants map to a class, and any other key yields null. An object
		// saved under another key therefore cannot be restored once it leaves memory.
		if (key.equals(LOGIN_INFO_KEY)) {
			return JsonUtils.fromJson(json, LoginInfo.class);
		} else if (key.equals(BANK_INFO_KEY)) {
			return JsonUtils.fromJson(json, BankListInfo.class);
		} else if (key.equals(RATE_INFO_KEY)) {
			return JsonUtils.fromJson(json, RateInfo.class);
		} else if (key.equals(CITY_INFO_KEY)) {
			return JsonUtils.fromJson(json, SupportCity.class);
		}
		return null;
	}
	
}
