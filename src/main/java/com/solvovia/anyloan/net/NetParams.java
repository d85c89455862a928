/*
 * Builds the name/value parameter lists that the app's HTTP requests send. Most builders put their
 * arguments into a Gson JsonObject, serialize it, and encrypt the text with the key from
 * ApiConfig.getKey() via CryptoUtil. The result goes into a "json" entry, and identity entries are
 * appended after it. The identity is "ucode" and "token" from the AnyLoanApplication login info
 * when the user is logged in, and/or an "asuId" taken from the application or from PrefsStore. The
 * builders differ only in payload keys and in which identity rule they follow: token only, token
 * or else asuId, token plus asuId, asuId only, or no identity at all. Nothing is cached; login
 * state and ids are read from the application singleton on every call.
 */
package com.solvovia.anyloan.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.update.ApiConfig;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Has no fields, only static builders. Each call returns a new ArrayList, so a caller may add or
 * remove entries without touching any other request. Because login state is read when the list is
 * built, a list built before login carries no token even if it is sent after login succeeds.
 */
public class NetParams {

    /**
     * 邮箱登录数据
     */
    public static List<NameValuePair> emailLogin(String emailName, String emailPwd) {
        // Both values are stored exactly as given. A null emailName or emailPwd becomes a JSON
        // null in the payload, whereas many builders below turn null into an empty string first.
        JsonObject jo = new JsonObject();
        jo.addProperty("emailName", emailName);
        jo.addProperty("emailPwd", emailPwd);
        String data = null;
        try {
            // The key is fetched anew on every call. If getKey or encrypt throws, the exception is
            // only printed and data stays null. The "json" entry is then still added with a null
            // value and the caller sees no error; every encrypting builder below behaves the same
            // way.
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // Only the token pair is added, and only for a logged-in user. A logged-out call returns
        // just the "json" entry, and no asuId is sent by this builder.
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 邮箱key
     */
    public static List<NameValuePair> emailKeyParams(String asuId, String appEmailKey) {
        JsonObject jo = new JsonObject();
        // A null key is sent as an empty string, so the payload is {"appEmailKey":""} rather than
        // holding a JSON null.
        jo.addProperty("appEmailKey", appEmailKey == null ? "" : appEmailKey);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // Identity here is one thing or the other. A logged-in user sends ucode and token, and a
        // logged-out user sends the asuId argument instead. The result is therefore three entries
        // (json, ucode, token) or two (json, asuId), never one.
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        } else {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * 验证邮箱验证码的接口：参数=appEmailKey+验证码
     */
    public static List<NameValuePair> verifyEmailCode(String asuId, String code, String appEmailKey) {
        JsonObject jo = new JsonObject();
        // A null appEmailKey is turned into an empty string, but validCode is passed through
        // unchanged, so a null code reaches the server as JSON null.
        jo.addProperty("appEmailKey", appEmailKey == null ? "" : appEmailKey);
        jo.addProperty("validCode", code);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // Same fallback as emailKeyParams. The asuId argument is used only when nobody is logged
        // in, and a null argument is sent as an empty string rather than being dropped.
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        } else {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * 设置邮箱密码
     */
    public static List<NameValuePair> setEmailPassword(String asuId, String rePassword, String appEmailKey) {
        JsonObject jo = new JsonObject();
        // The appEmailKey gets the null-to-empty mapping. The rePassword argument does not, and it
        // is sent under the key "ivdPassword", not "password".
        jo.addProperty("appEmailKey", appEmailKey == null ? "" : appEmailKey);
        jo.addProperty("ivdPassword", rePassword);
        String data = null;
        try {
        String key = ApiConfig.getKey();
        data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // Logged-in users are identified by ucode/token and logged-out users by the asuId
        // argument. A null asuId is sent as an empty value, never omitted.
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        } else {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }


    /**
     * Builds no encrypted payload, only identity. The list is either [ucode, token] or [asuId], so
     * it always has at least one entry, even when asuId is null.
     */
    public static List<NameValuePair> asuIdParams(String asuId) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        } else {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * Has the same payload key, null handling and identity fallback as accountCheck, so both
     * return equal lists for equal arguments.
     */
    public static List<NameValuePair> accountParams(String asuId, String accountName) {
        JsonObject jo = new JsonObject();
        jo.addProperty("accountName", accountName == null ? "" : accountName);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        } else {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * Produces the same entries as accountParams: accountName (null becomes "") in the payload,
     * then ucode/token or else asuId.
     */
    public static List<NameValuePair> accountCheck(String asuId, String accountName) {
        JsonObject jo = new JsonObject();
        jo.addProperty("accountName", accountName == null ? "" : accountName);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        } else {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;

    }

    /**
     * 借款的数据
     */
    public static List<NameValuePair> applyLoan(String applyAmount, String applyTerm) {
        // Amount and term are strings, and each null is replaced by an empty string before
        // encryption, e.g. (null, "30") gives {"applyAmount":"","applyTerm":"30"}.
        JsonObject jo = new JsonObject();
        jo.addProperty("applyAmount", applyAmount == null ? "" : applyAmount);
        jo.addProperty("applyTerm", applyTerm == null ? "" : applyTerm);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // Unlike the email builders, asuId here does not replace the token. It comes from the
        // application's getAsuId() and is appended after ucode/token. A logged-in user with a
        // stored id therefore sends four entries.
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        // TextUtils.isEmpty is true for both null and "", so an asuId entry is added only when a
        // real id exists; this list never carries an empty asuId.
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * 身份证参数
     */
    public static List<NameValuePair> idCardParams(String idCard) {
        // idCard is mapped from null to "". Identity is the token pair alone, so a logged-out call
        // sends only "json" and no asuId.
        JsonObject jo = new JsonObject();
        jo.addProperty("idCard", idCard == null ? "" : idCard);
        String data = null;

        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Returns the same entries as idCardParams for the same idCard value.
     */
    public static List<NameValuePair> idCardCheck(String idCard) {
        JsonObject jo = new JsonObject();
        jo.addProperty("idCard", idCard == null ? "" : idCard);
        String data = null;

        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 登录的时候带上用户名和密码
     */
    public static List<NameValuePair> loginParams(String userName, String password) {
        // Both credentials are mapped from null to "". A token pair is appended only if a session
        // already exists; a first login from a logged-out state sends just the encrypted "json"
        // entry.
        JsonObject jo = new JsonObject();
        jo.addProperty("userName", userName == null ? "" : userName);
        jo.addProperty("password", password == null ? "" : password);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 验证验证码
     */
    public static List<NameValuePair> checkCodeParams(String sid, String checkCode) {
        // sid and checkCode both become empty strings when null. The result is identical to
        // verifySidCode for the same arguments.
        JsonObject jo = new JsonObject();
        jo.addProperty("sid", sid == null ? "" : sid);
        jo.addProperty("checkCode", checkCode == null ? "" : checkCode);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Encrypts the single sid field (null becomes "") and appends the token pair when logged in;
     * sidQuery builds the same list.
     */
    public static List<NameValuePair> sidParams(String sid) {
        JsonObject jo = new JsonObject();
        jo.addProperty("sid", sid == null ? "" : sid);

        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 注册的时候带上用户名和密码
     */
    public static List<NameValuePair> registerParams(String userName, String password) {
        // Uses the same payload keys, null mapping and identity rule as loginParams, so the two
        // lists are equal for equal arguments.
        JsonObject jo = new JsonObject();
        jo.addProperty("userName", userName == null ? "" : userName);
        jo.addProperty("password", password == null ? "" : password);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 验证验证码
     */
    public static List<NameValuePair> verifySidCode(String sid, String checkCode) {
        // Same entries as checkCodeParams: encrypted sid and checkCode, then ucode/token only when
        // logged in.
        JsonObject jo = new JsonObject();
        jo.addProperty("sid", sid == null ? "" : sid);
        jo.addProperty("checkCode", checkCode == null ? "" : checkCode);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 只需要授权的接口使用
     */
    public static List<NameValuePair> authOnlyParams() {
        // Adds no "json" entry at all. When logged out the returned list is empty, so callers must
        // accept an empty parameter list.
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Equal in output to sidParams: one encrypted sid field plus the optional token pair.
     */
    public static List<NameValuePair> sidQuery(String sid) {
        JsonObject jo = new JsonObject();
        jo.addProperty("sid", sid == null ? "" : sid);

        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }


    /**
     * Sends the number under "phoneNumber", with null turned into "". The key differs from
     * "phone", which the builders below use.
     */
    public static List<NameValuePair> phoneNumberParams(String phoneNumber) {
        JsonObject jo = new JsonObject();
        jo.addProperty("phoneNumber", phoneNumber == null ? "" : phoneNumber);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * phone is not null-mapped, so a null value is encrypted as JSON null. No identity entry is
     * added in any login state, so the list always has exactly one entry.
     */
    public static List<NameValuePair> phoneParams(String phone) {
        JsonObject jo = new JsonObject();
        jo.addProperty("phone", phone);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        return params;
    }

    /**
     * The verification code is sent under the key "randomCode", and phone and password are passed
     * through without null mapping.
     */
    public static List<NameValuePair> registerByPhone(String phone, String password, String checkCode) {
        JsonObject jo = new JsonObject();
        jo.addProperty("phone", phone);
        jo.addProperty("password", password);
        jo.addProperty("randomCode", checkCode);
        // The device name joins the payload as "accountName" only when it is not null. An empty
        // name is still included as an empty string.
        String deviceName = AnyLoanApplication.getInstance().getDeviceName();
        if (deviceName != null) {
            jo.addProperty("accountName", deviceName);
        }
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // This builder never adds ucode or token, even for a logged-in user. The only identity is
        // the application's asuId, appended when non-empty.
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * Same payload as registerByPhone minus the code: phone, password, and accountName set to the
     * device name when that name is non-null.
     */
    public static List<NameValuePair> loginByPhone(String phone, String password) {
        JsonObject jo = new JsonObject();
        jo.addProperty("phone", phone);
        jo.addProperty("password", password);
        String deviceName = AnyLoanApplication.getInstance().getDeviceName();
        if (deviceName != null) {
            jo.addProperty("accountName", deviceName);
        }
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        System.out.println("as:"+asuId);
        // The application's asuId is added only when non-empty, and no ucode/token pair is ever
        // added here.
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        // The device name is sent a second time as a plain entry, but only when non-empty. A
        // device name of "" therefore appears inside the encrypted payload and not as a plain
        // entry.
        if(!TextUtils.isEmpty(deviceName)) {
            params.add(new BasicNameValuePair("accountName", deviceName == null ? "" : deviceName));
        }
        return params;
    }

    /**
     * The "json" entry is present but holds null, not encrypted text. This differs from
     * basicParams, which encrypts an empty object.
     */
    public static List<NameValuePair> emptyParams() {
        List<NameValuePair> params = new ArrayList<>();
        // A null value is stored directly in BasicNameValuePair, so whatever sends the list must
        // handle a pair without a value.
        params.add(new BasicNameValuePair("json", null));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * The text is sent under "suggestion" without null mapping. Identity is asuId alone when
     * non-empty; no token is added.
     */
    public static List<NameValuePair> feedbackParams(String content) {
        JsonObject jo = new JsonObject();
        jo.addProperty("suggestion", content);

        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * The three time strings are encrypted as given, so a null becomes a JSON null.
     */
    public static List<NameValuePair> timeReportParams(String sysTime, String actTime, String userTime) {

        JsonObject jo = new JsonObject();
        jo.addProperty("sysTime", sysTime);
        jo.addProperty("actTime", actTime);
        jo.addProperty("userTime", userTime);

        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // asuId is appended before the token pair. A logged-in user with a stored id gives the
        // order json, asuId, ucode, token.
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * The int type is written as a JSON number and ids as a string. Gson keeps insertion order, so
     * type 2 with ids "a" gives {"type":2,"ids":"a"}.
     */
    public static List<NameValuePair> typeIdsParams(int type, String ids) {
        JsonObject jo = new JsonObject();
        jo.addProperty("type", type);
        jo.addProperty("ids", ids);

        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        // Same identity order as timeReportParams: asuId first when non-empty, then ucode/token
        // when logged in.
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Like typeIdsParams without the type field: encrypted {"ids":...}, then asuId if non-empty,
     * then the token pair if logged in.
     */
    public static List<NameValuePair> idsParams(String ids) {
        JsonObject jo = new JsonObject();
        jo.addProperty("ids", ids);

        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        String asuId = AnyLoanApplication.getInstance().getAsuId();
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * The object is empty, so the ciphertext is of the text "{}". The "json" entry thus normally
     * carries encrypted text, unlike the null in emptyParams.
     */
    public static List<NameValuePair> basicParams() {
        JsonObject jo = new JsonObject();
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Returns the same list as authOnlyParams: [ucode, token] when logged in and an empty list
     * otherwise.
     */
    public static List<NameValuePair> tokenParams() {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 绑定银行卡信息参数
     */
    public static List<NameValuePair> bankCardParams(String bankAccountNo, String mobileNo) {
        // Both values are encrypted as given. The account number is not stripped of spaces here,
        // as it is in payParams.
        JsonObject jo = new JsonObject();
        jo.addProperty("bankAccountNo", bankAccountNo);
        jo.addProperty("mobileNo", mobileNo);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));

        }
        return params;
    }

    /**
     * 绑定银行卡验证短信参数
     */
    public static List<NameValuePair> bankVerifyParams(String mobileNo, String bankAccountNo, String orderNo, String smsCode) {
        // The SMS code is sent under the key "verifyCode". mobileNo, bankAccountNo and orderNo are
        // passed through unchanged, so nulls become JSON nulls.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", mobileNo);
        jo.addProperty("bankAccountNo", bankAccountNo);
        jo.addProperty("orderNo", orderNo);
        jo.addProperty("verifyCode", smsCode);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));

        }
        return params;
    }

    /**
     * 订单参数
     */
    public static List<NameValuePair> orderParams(String orderNo) {
        // Encrypts only orderNo, unmodified, and appends the token pair when logged in; there is
        // no asuId fallback.
        JsonObject jo = new JsonObject();
        jo.addProperty("orderNo", orderNo);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }


    /**
     * Types are kept in the payload: payType becomes a JSON number and isUseAccountAmt a JSON
     * true/false. The amounts, phone and bank fields stay strings.
     */
    public static List<NameValuePair> payParams(int payType, boolean isUseAccountAmt, String useAccountAmt,
                                                String toPayAmt, String totalPayAmt,
                                                String mobileNo, String bankAccountNo, String bankName) {
        JsonObject jo = new JsonObject();
        jo.addProperty("payType", payType);
        jo.addProperty("isUseAccountAmt", isUseAccountAmt);
        jo.addProperty("useAccountAmt", useAccountAmt);
        jo.addProperty("toPayAmt", toPayAmt);
        jo.addProperty("totalPayAmt", totalPayAmt);
        jo.addProperty("mobileNo", mobileNo);
        // Removes every space character from the account number, e.g. "1234 5678" becomes
        // "12345678". Only the plain space is replaced, and a null number is left null, so it
        // becomes JSON null.
        jo.addProperty("bankAccountNo", bankAccountNo != null ? bankAccountNo.replace(" ", "") : bankAccountNo);
        jo.addProperty("bankName", bankName);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }


    /**
     * Builds the same token-only list as authOnlyParams; the result does not depend on the Context
     * passed in.
     */
    public static List<NameValuePair> authParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Same output as authParams: [ucode, token] when logged in, else an empty list.
     */
    public static List<NameValuePair> contextTokenParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Same output as authParams and contextTokenParams, read from the application singleton.
     */
    public static List<NameValuePair> contextAuthParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * Same output as the other token-only builders, with no "json" and no asuId entry.
     */
    public static List<NameValuePair> contextParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * The result is [ucode, token, asuId] when logged in with a stored id, [asuId] when logged out
     * with one, and an empty list when neither applies.
     */
    public static List<NameValuePair> deviceParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        // The device id comes from PrefsStore for the given context, not from getAsuId() on the
        // application as in the other builders. It is added after the auth entries and regardless
        // of login, but only when it is non-empty.
        String asuId = PrefsStore.getUid(context);
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * Produces the same list as deviceParams, including taking asuId from PrefsStore for the given
     * context.
     */
    public static List<NameValuePair> deviceIdParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        String asuId = PrefsStore.getUid(context);
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new BasicNameValuePair("asuId", asuId == null ? "" : asuId));
        }
        return params;
    }

    /**
     * 手动绑定银行卡----城市
     */
    public static List<NameValuePair> bankCityParams(String bankCode, String cityCode) {
        // The list is created before the payload, and no identity entry is ever added. The result
        // is exactly one "json" entry, and nulls in bankCode or cityCode reach the payload as JSON
        // nulls.
        List<NameValuePair> params = new ArrayList<>();
        JsonObject jo = new JsonObject();
        jo.addProperty("bankCode", bankCode);
        jo.addProperty("cityCode", cityCode);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new BasicNameValuePair("json", data));
        return params;
    }

    /**
     * 手动绑定银行卡----支行
     */
    public static List<NameValuePair> bankBranchParams(String bankCode, String name2,String name3,String name4, String name5) {
        // The mapping goes by position: the argument named bankCode fills "accountName", then
        // name2 fills "bankCode", name3 "cityCode", name4 "subBankName" and name5 "cardNo". Each
        // null becomes an empty string.
        JsonObject jo = new JsonObject();
        jo.addProperty("accountName", bankCode == null ? "" : bankCode);
        jo.addProperty("bankCode", name2 == null ? "" : name2);
        jo.addProperty("cityCode", name3 == null ? "" : name3);
        jo.addProperty("subBankName", name4 == null ? "" : name4);
        jo.addProperty("cardNo", name5 == null ? "" : name5);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 查看基础资料
     */
    public static List<NameValuePair> accountQuery(String accountName) {
        // The payload matches accountParams (accountName, null as ""), but identity is the token
        // pair only, with no asuId fallback when logged out.
        JsonObject jo = new JsonObject();
        jo.addProperty("accountName", accountName == null ? "" : accountName);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }

    /**
     * 账户名和邮箱参数
     */
    public static List<NameValuePair> accountEmailParams(String accountName, String email) {
        // Both fields are mapped from null to "", e.g. ("a", null) gives
        // {"accountName":"a","email":""}. The token pair follows when logged in.
        JsonObject jo = new JsonObject();
        jo.addProperty("accountName", accountName == null ? "" : accountName);
        jo.addProperty("email", email == null ? "" : email);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }
    /**
     * 评估支行
     * */
    public static List<NameValuePair> cardBranchParams(String name1, String name2, String name3, String name4) {
        // The argument order differs from bankBranchParams: name1 fills "cityCode", name2
        // "bankCode", name3 "subBankName" and name4 "cardNo". Swapping arguments between the two
        // builders sends city and bank codes under the wrong keys.
        JsonObject jo = new JsonObject();
        jo.addProperty("cityCode", name1 == null ? "" : name1);
        jo.addProperty("bankCode", name2 == null ? "" : name2);
        jo.addProperty("subBankName", name3 == null ? "" : name3);
        jo.addProperty("cardNo", name4 == null ? "" : name4);
        String data = null;
        try {
            String key = ApiConfig.getKey();
            data = CryptoUtil.encrypt(jo.toString(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("json", data));
        if (AnyLoanApplication.getInstance().isLoggedIn()) {
            params.add(new BasicNameValuePair("ucode", AnyLoanApplication.getInstance().getLoginInfo().getUcode()));
            params.add(new BasicNameValuePair("token", AnyLoanApplication.getInstance().getLoginInfo().getToken()));
        }
        return params;
    }
}
