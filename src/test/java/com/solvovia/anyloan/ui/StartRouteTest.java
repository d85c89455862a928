package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start routing and the first-run guide: SplashActivity, LeadActivity and the way into MainActivity. */
public class StartRouteTest extends AppTestSupport {

    /** A first run goes Splash → Lead → Main; a later run goes Splash → Main. */
    @Test
    public void firstRunShowsGuideLaterRunsGoStraightToMain() {
        AppPreferences prefs = AppPreferences.getInstance(AnyLoanApplication.getInstance());
        prefs.setLoginFirst(false); // 首次启动（进程内的偏好可能留有上一个测试的标记）
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertTrue(splash.isFinishing());
        LeadActivity lead = next(splash, LeadActivity.class);
        ViewPager pager = lead.findViewById(R.id.lead_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        lead.findViewById(R.id.btn_attend).performClick();
        next(lead, MainActivity.class);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        next(again, MainActivity.class);
    }

    /** Three guide pages, back is swallowed, the enter button opens Main, closes the guide and marks it seen. */
    @Test
    public void guideEnterOpensMainAndMarksGuideSeen() {
        AppPreferences prefs = AppPreferences.getInstance(AnyLoanApplication.getInstance());
        prefs.setLoginFirst(false);
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class).setup().get();
        ViewPager pager = lead.findViewById(R.id.lead_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(lead.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(lead.isFinishing());

        pager.setCurrentItem(2, false);
        settle();
        lead.findViewById(R.id.btn_attend).performClick();
        assertTrue(prefs.isLoginFirst());
        assertTrue(lead.isFinishing());
        next(lead, MainActivity.class);
    }
}
