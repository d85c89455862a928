/*
 * Formats a millisecond timestamp string as "yyyy-MM-dd HH:mm" in the device time zone;
 * surrounding spaces are trimmed before parsing, an empty input gives "", and non-numeric text is
 * returned unchanged.
 */
package com.solvovia.anyloan.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示
 */
public class TimestampFormatter {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm；不是数字时原样返回
     */
    public static String formatTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            long millis = Long.parseLong(timestamp.trim());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return format.format(new Date(millis));
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }
}
