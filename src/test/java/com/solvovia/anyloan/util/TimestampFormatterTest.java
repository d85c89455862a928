/*
 * Pins the default time zone to Asia/Shanghai while calling TimestampFormatter.formatTimestamp, so
 * the millisecond value renders the same on any machine. Blank, null and non-numeric input are
 * checked alongside.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import com.solvovia.anyloan.AppTestSupport;

import org.junit.Test;

import java.util.TimeZone;

public class TimestampFormatterTest extends AppTestSupport {

    /** 毫秒时间戳按本地时区显示到分钟；空值为空串；不是数字的原样显示 */
    @Test
    public void formatsMillisAndKeepsOtherText() {
        // The old zone is saved and restored in finally because the default zone is JVM-wide and
        // would otherwise leak into later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2016-05-01 08:00", TimestampFormatter.formatTimestamp("1462060800000"));
            // Spaces around the digits give the same result.
            assertEquals("2016-05-01 08:00", TimestampFormatter.formatTimestamp(" 1462060800000 "));
            assertEquals("", TimestampFormatter.formatTimestamp(""));
            assertEquals("", TimestampFormatter.formatTimestamp(null));
            assertEquals("昨天 12:30", TimestampFormatter.formatTimestamp("昨天 12:30"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
