/*
 * Checks tab switching in MainActivity with a logged-out start. Tab icons 1 and 3 switch directly.
 * Icon 2 starts LoginActivity for result and leaves the More tab shown. A RESULT_LOGIN reply after
 * logging in switches to My, and from then on the My icon switches without a login. Every step
 * goes through assertTab, which checks the tab index, the title, the visible fragment and which
 * icon is selected.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.credit.HomeFragment;
import com.solvovia.anyloan.ui.credit.MoreFragment;
import com.solvovia.anyloan.ui.credit.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** MainActivity's three tabs: Home, My (login required) and More, switched by the tab icons. */
public class MainTabsTest extends AppTestSupport {

    @Test
    public void tabIconsSwitchTabsAndMyAsksLoggedOutUserToLogIn() {
        MainActivity.selectedTab = 0; // 新进程（该字段是静态的）
        // Logging out first makes the My icon ask for login instead of switching.
        AnyLoanApplication.getInstance().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tab 0 is the home tab; the title is the app's home title.
        assertTab(main, 0, "钱相随", HomeFragment.class);

        main.findViewById(R.id.main_tab_rb_3).performClick();
        settle();
        assertTab(main, 2, "更多", MoreFragment.class);

        // 未登录：我的 → 登录页（requestCode 1），仍停在更多
        main.findViewById(R.id.main_tab_rb_2).performClick();
        settle();
        // The login screen is launched for result, so the shadow records it together with its
        // request code.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        // Tab 2 must still be current, because the tab switch waits for the login result.
        assertTab(main, 2, "更多", MoreFragment.class);

        // 登录成功返回 → 我的
        logIn("13900030001", 0);
        // The recorded intent is passed back with RESULT_LOGIN to simulate the login screen
        // finishing successfully.
        shadowOf(main).receiveResult(login.intent, LoginActivity.RESULT_LOGIN, null);
        settle();
        assertTab(main, 1, "我的", MyFragment.class);
        // The greeting ends with the fixed suffix; the part before it is not checked.
        assertTrue(((TextView) main.findViewById(R.id.tv_greetings)).getText().toString().endsWith("你好！"));

        main.findViewById(R.id.main_tab_rb_3).performClick();
        settle();
        assertTab(main, 2, "更多", MoreFragment.class);
        // Once logged in, the My icon switches straight to tab 1 without starting a new login.
        main.findViewById(R.id.main_tab_rb_2).performClick();
        settle();
        assertTab(main, 1, "我的", MyFragment.class);
        main.findViewById(R.id.main_tab_rb_1).performClick();
        settle();
        assertTab(main, 0, "钱相随", HomeFragment.class);
    }

    /**
     * Asserts one consistent tab state: the host's current index, the title bar text, and the
     * fragment whose tag is the index as a string being present and visible. It also checks that
     * the activity is not finishing.
     */
    private static void assertTab(MainActivity main, int tab, String title, Class<? extends Fragment> fragment) {
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        assertEquals(tab, host.getCurrentTab());
        assertEquals(title, ((TextView) main.findViewById(R.id.tv_title_content)).getText().toString());
        // Tabs are tagged "0", "1" and "2"; findFragmentByTag returns null for a tab that was
        // never shown, so isInstance fails for it.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        assertTrue(fragment.isInstance(shown) && shown.isVisible());
        int[] icons = {R.id.main_tab_rb_1, R.id.main_tab_rb_2, R.id.main_tab_rb_3};
        // Exactly one icon is selected: for tab 1, the loop expects false, true, false.
        for (int i = 0; i < icons.length; i++) {
            assertEquals(i == tab, main.findViewById(icons[i]).isSelected());
        }
        assertFalse(main.isFinishing());
    }
}
