/*
 * Sets a flow status in PrefsStore and three static AppConfig limit fields, then reads
 * FragmentFactory.getTabType. Limit periods are built relative to the current day, so the expected
 * types hold whenever the tests run. An @After method resets the static fields to no limit so
 * later tests don't inherit them. One test covers statuses whose type ignores the limit, and the
 * other shows how the limit decides for the rest.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.data.AppConfig;
import com.solvovia.anyloan.storage.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 首页状态类型（FragmentFactory.getTabType，1-9）由流程状态与额度（是否测算、有效期、是否在用）得出。 */
public class FragmentFactoryTabTypeTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * All four inputs are written before every call because the AppConfig fields are static and
     * would keep the previous case's values.
     */
    private int type(int flow, int forecast, String period, int use) {
        PrefsStore.saveFlowStatus(context, flow);
        AppConfig.forecastFlag = forecast;
        AppConfig.limitPeriod = period;
        AppConfig.useFlag = use;
        return FragmentFactory.getTabType(context);
    }

    /**
     * Today plus offset days as yyyy-MM-dd, where 86400000 ms is one day. For example, -1 gives
     * yesterday.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @After
    public void noLimit() {
        AppConfig.forecastFlag = 0;
        AppConfig.limitPeriod = "0";
        AppConfig.useFlag = 0;
    }

    /** 这些流程状态本身决定类型，不看额度 */
    @Test
    public void flowStatusDecidesFirst() {
        String valid = day(10);
        // The limit is valid and unused here, which for an ordinary status would give 2. A
        // different result therefore shows the status decided.
        assertEquals(6, type(99, 1, valid, 0));
        for (int flow : new int[] {90, 95, 97}) {
            assertEquals(3, type(flow, 1, valid, 0));
        }
        assertEquals(5, type(72, 1, valid, 0));
        assertEquals(7, type(93, 1, valid, 0));
        assertEquals(8, type(70, 1, valid, 0));
        for (int flow : new int[] {71, 75, 80}) {
            // An expired limit alone would give 4, but these statuses give 2.
            assertEquals(2, type(flow, 1, day(-1), 0));
        }
        assertEquals(9, type(76, 1, valid, 0));
        // Status 5 gives 4 even though the limit is still valid for ten days.
        assertEquals(4, type(5, 1, valid, 0));
    }

    /** 其余流程状态：在用额度为 6，未测算为 1，有效期早于今天为 4，到今天为止仍有效为 2 */
    @Test
    public void otherwiseTheLimitDecides() {
        // useFlag 1 wins over a valid, measured limit and gives 6.
        assertEquals(6, type(20, 1, day(10), 1));
        assertEquals(1, type(0, 0, "0", 0));
        assertEquals(1, type(20, 0, day(10), 0));
        assertEquals(4, type(20, 1, day(-1), 0));
        // A period with a time part is judged by its date: 40 days ago is before today, so the
        // result is 4.
        assertEquals(4, type(30, 1, day(-40) + " 23:59:59", 0));
        assertEquals(2, type(20, 1, day(0), 0));
        assertEquals(2, type(60, 1, day(30), 0));
    }
}
