/*
 * Wraps one app-private SharedPreferences file behind a lazily created singleton. It offers typed
 * getters and setters for login, service phone, city support, loan status, message times and
 * deleted message ids, plus generic string access. Every write opens an editor and calls commit,
 * which saves synchronously, so a setter returns only after the value is written. Getters supply
 * fixed defaults for keys that were never written.
 */
package com.solvovia.anyloan.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences {
    private final String servicePhoneKey = "servicePhone";
    private final String loginNameKey = "loginName";
    public static final String PREFERENCES_NAME = "anyloan_preferences";
    public static final String KEY_LOGIN_FIRST = "login_first";

    private final String supportsCityKey = "issuppertcity";
    private final String isLoanKey = "isloan";
    public static final String KEY_DEL_PER_MSG_IDS = "delPerMsgIds";
    /**
     * Both fields are static: the first getInstance call creates the instance and opens the
     * preferences file, and later calls reuse both whatever context they pass.
     */
    private static AppPreferences instance = null;
    private static SharedPreferences preferences = null;
    private final String systemMsgTimeKey = "systemMsgTime";

    private final String actionMsgTimeKey = "actionMsgTime";
    private final String personalMsgTimeKey = "personalMsgTime";

    /**
     * Only the preferences handle is kept; the context is used once to open the file and is not
     * stored.
     */
    private AppPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Synchronized so two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Removes every key in the file, including ones written through setString, so all getters then
     * return their defaults.
     */
    public void clear(){
        Editor editor = preferences.edit();
        editor.clear().commit();
    }

    public void setLoginFirst(boolean isFirst) {
        Editor editor = preferences.edit();
        editor.putBoolean(KEY_LOGIN_FIRST, isFirst);
        editor.commit();
    }
    public String getLoginName(){
        return preferences.getString(loginNameKey,"");
    }

    public void setLoginName(String loginName) {
        Editor editor = preferences.edit();
        editor.putString(loginNameKey, loginName);
        editor.commit();
    }

    /**
     * Reads false until setLoginFirst has stored a value.
     */
    public boolean isLoginFirst() {
        return preferences.getBoolean(KEY_LOGIN_FIRST, false);
    }

    public void setString(String key,String value){
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key){
        Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns null, not an empty string, when the key is absent, unlike getLoginName.
     */
    public String getString(String key){
        return preferences.getString(key,null);
    }

    public String getServicePhone() {
        return preferences.getString(servicePhoneKey, "010-00000000");
    }

    public void setServicePhone(String servicePhone) {
        Editor editor = preferences.edit();
        editor.putString(servicePhoneKey, servicePhone);
        editor.commit();
    }

    public void setSupportsCity(boolean supportsCity) {
        Editor editor = preferences.edit();
        editor.putBoolean(supportsCityKey, supportsCity);
        editor.commit();
    }

    public boolean isSupportsCity() {
        return preferences.getBoolean(supportsCityKey, false);
    }

    public void setLoanStatus(int loanStatus) {
        Editor editor = preferences.edit();
        editor.putInt(isLoanKey, loanStatus);
        editor.commit();
    }

    /**
     * A result of -1 means no loan status has been saved yet.
     */
    public int getLoanStatus() {
        return preferences.getInt(isLoanKey,-1);
    }

    /**
     * Message times are kept as strings and read as "0" when unset, as are the two getters below.
     */
    public String getSystemMsgTime() {
        return preferences.getString(systemMsgTimeKey, "0");
    }

    public void setSystemMsgTime(String systemMsgTime) {
        Editor editor = preferences.edit();
        editor.putString(systemMsgTimeKey, systemMsgTime);
        editor.commit();
    }

    public String getActionMsgTime() {
        return preferences.getString(actionMsgTimeKey, "0");
    }

    public void setActionMsgTime(String actionMsgTime) {
        Editor editor = preferences.edit();
        editor.putString(actionMsgTimeKey, actionMsgTime);
        editor.commit();
    }

    public String getPersonalMsgTime() {
        return preferences.getString(personalMsgTimeKey, "0");
    }

    public void setPersonalMsgTime(String personalMsgTime) {
        Editor editor = preferences.edit();
        editor.putString(personalMsgTimeKey, personalMsgTime);
        editor.commit();
    }

    /**
     * Appends the argument directly to the stored text without adding a separator, so any
     * delimiter must come with the argument: stored "3," plus "8," becomes "3,8,". An unset key
     * starts from the empty default.
     */
    public void saveDeletedIds(String delPerMsgId){
        StringBuilder sb = new StringBuilder(getDelPerMsgIds());
        sb.append(delPerMsgId);
        Editor editor = preferences.edit();
        editor.putString(KEY_DEL_PER_MSG_IDS, sb.toString());
        editor.commit();
    }

    /**
     * Stores an empty string instead of removing the key; getDelPerMsgIds returns the same empty
     * value either way.
     */
    public void clearDelPerMsgIds(){
        Editor editor = preferences.edit();
        editor.putString(KEY_DEL_PER_MSG_IDS, "");
        editor.commit();
    }

    public String getDelPerMsgIds(){
        return preferences.getString(KEY_DEL_PER_MSG_IDS, "");
    }
}
