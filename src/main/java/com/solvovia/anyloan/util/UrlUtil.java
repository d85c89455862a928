/*
 * Validates input text with precompiled regular expressions. Each method returns false for null
 * instead of throwing. Address, job text and contact name share the TEXT pattern, so changing TEXT
 * changes all three.
 */
package com.solvovia.anyloan.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 输入内容格式校验（手机号、邮箱、姓名、地址、链接等）
 */
public class UrlUtil {

    /**
     * Accepts only ASCII-range digit strings of length 1 or more; an empty string fails.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * Lists ASCII and full-width punctuation; isSpecialChar uses find, so one such character
     * anywhere is enough.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;\\[\\]<>/?\\\\\"！@#￥%…&*（）—+|{}【】‘；：”“’、？]");
    /**
     * Eleven digits, starting with 1 and with 3–9 second, e.g. 13900020001.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Area code of 3–4 digits starting with 0, a 7–8 digit number, and an optional 1–6 digit
     * extension, e.g. 010-12345678-123.
     */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Chinese characters plus the two middle-dot forms used in transliterated names; Latin letters
     * fail.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·•]+$");
    private static final Pattern TEXT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
    private static final Pattern COMPANY = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9()（）]+$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /** 是否含有特殊字符（标点符号、表情等） */
    public static boolean isSpecialChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Any surrogate half means a character outside the basic plane, such as most emoji,
            // and counts as special even though the pattern does not list it.
            if (Character.isSurrogate(str.charAt(i))) {
                return true;
            }
        }
        return SPECIAL_CHAR.matcher(str).find();
    }

    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /** 固话：区号-号码-分机号 */
    public static boolean isLandlineNumber(String str) {
        return str != null && LANDLINE.matcher(str).matches();
    }

    /**
     * Unlike isValidEmail, surrounding spaces make this fail.
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isValidEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isChineseName(String str) {
        return str != null && CHINESE_NAME.matcher(str).matches();
    }

    /** 汉字、英文、数字 */
    public static boolean isValidAddress(String str) {
        return str != null && TEXT.matcher(str).matches();
    }

    /** 汉字、英文、数字或小括号 */
    public static boolean isValidCompanyName(String str) {
        return str != null && COMPANY.matcher(str).matches();
    }

    public static boolean isValidJobText(String str) {
        return str != null && TEXT.matcher(str).matches();
    }

    public static boolean isValidContactName(String str) {
        return str != null && TEXT.matcher(str).matches();
    }

    /** 汉字 */
    public static boolean isValidBankBranch(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /**
     * Same pattern as isMobileNumber but trims first, so " 13900020001 " passes here and fails
     * there.
     */
    public static boolean isValidPhone(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    /** http/https 链接 */
    public static boolean isValidUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lower = str.trim().toLowerCase();
        return (lower.startsWith("http://") && lower.length() > 7)
                || (lower.startsWith("https://") && lower.length() > 8);
    }

    /**
     * Uses the framework's WEB_URL pattern, which is broader than isValidUrl and does not require
     * a scheme.
     */
    public static boolean isWebUrl(String str) {
        return str != null && Patterns.WEB_URL.matcher(str.trim()).matches();
    }
}
