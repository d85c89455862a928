package com.solvovia.anyloan.ui.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.services.EmailLoginStatusService;
import com.solvovia.anyloan.storage.DataCache;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.CreditEvaluationActivity;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.util.LocationHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class CreditEvaluationTest extends AppTestSupport {

    @Before
    public void atHome() throws Exception {
        DataCache.getInstance().delete(DataCache.LOGIN_INFO_KEY);
        MainActivity.selectedTab = 0;
        Field instance = LocationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.22);
        fix.setLongitude(121.48);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    static CreditEvaluationActivity evaluation() {
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        CreditEvaluationActivity.launch(main);
        CreditEvaluationActivity act = next(main, CreditEvaluationActivity.class);
        settle();
        return act;
    }

    static Fragment current(CreditEvaluationActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** 运行已启动的查询服务，以及闹钟排定的下一次查询 */
    static void poll(int times) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < times; i++) {
            Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (svc == null) {
                ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
                if (alarm == null) {
                    return;
                }
                svc = shadowOf(alarm.operation).getSavedIntent();
            }
            if (EmailLoginStatusService.class.getName().equals(svc.getComponent().getClassName())) {
                System.out.println("POLL " + i);
                Robolectric.buildService(EmailLoginStatusService.class, svc).create().startCommand(0, 1);
            }
            settle(300);
        }
    }

    static EmailFragment submit(CreditEvaluationActivity act, String mail, String pwd) {
        EmailFragment email = (EmailFragment) current(act);
        email.emailInput.setText(mail);
        email.passwordInput.setText(pwd);
        email.loginButton.performClick();
        settle();
        return email;
    }

    @Test
    public void explore3() {
        logIn("13900080002", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "", "x");
        System.out.println("TOAST1 " + ShadowToast.getTextOfLatestToast());
        submit(act, "nobody@163.com", "x");
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast());
        submit(act, "zhangsan@163.com", "bad");
        poll(3);
        System.out.println("TOAST3 " + ShadowToast.getTextOfLatestToast() + " " + current(act));
        submit(act, "lisi@126.com", "mail126pwd");
        poll(3);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DLG " + d + " " + d.isShowing());
        System.out.println("REG " + com.solvovia.anyloan.callback.ListenerRegistry.taskListeners + " " + com.solvovia.anyloan.callback.ListenerRegistry.taskListeners.get(EmailFragment.class.getName()).get());
        for (Intent bi : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) System.out.println("BC " + bi);
        for (android.app.Dialog x : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("SHOWN " + x + " " + x.isShowing());
        ((TextView) d.findViewById(R.id.et_fast_taobao_vifity)).setText("zzzz");
        d.findViewById(R.id.btn_right).performClick();
        settle();
        poll(3);
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DLG " + d + " " + d.isShowing() + " " + ((TextView) d.findViewById(R.id.tv_description)).getText());
        ((TextView) d.findViewById(R.id.et_fast_taobao_vifity)).setText(server.lastCheckCode("lisi@126.com"));
        d.findViewById(R.id.btn_right).performClick();
        settle();
        poll(3);
        System.out.println("FRAG " + current(act));
    }

    @Test
    public void explore4() {
        logIn("13900080003", 0);
        CreditEvaluationActivity act = evaluation();
        submit(act, "wangwu@qq.com", "qqmailpwd");
        poll(3);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("PDLG " + d + " " + d.isShowing());
        ((TextView) d.findViewById(R.id.et_fast_taobao_vifity)).setText("qqsecond");
        d.findViewById(R.id.btn_right).performClick();
        settle();
        poll(3);
        System.out.println("FRAG " + current(act));
        submit(act, "zhaoliu@sina.com", "sinapwd");
    }

    @Test
    public void explore() {
        logIn("13900080001", 0);
        CreditEvaluationActivity act = evaluation();
        EmailFragment email = (EmailFragment) current(act);
        email.emailInput.setText("zhangsan@163.com");
        email.passwordInput.setText("mail163pwd");
        email.loginButton.performClick();
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("UID " + PrefsStore.getUid(act) + " KEY " + PrefsStore.getEmailKey(act));
        poll(4);
        System.out.println("FRAG " + current(act));
        poll(10);
        settle(25000);
        System.out.println("FRAG " + current(act) + " flow " + PrefsStore.getFlowStatus(act));
        AccountSelectFragment acc = (AccountSelectFragment) current(act);
        System.out.println("rows " + acc.accountContainer.getChildCount());
        acc.accountContainer.getChildAt(0).performClick();
        settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
        settle();
        System.out.println("FRAG " + current(act) + " flow " + PrefsStore.getFlowStatus(act));
        settle();
        System.out.println("amount " + ((TextView) act.findViewById(R.id.tv_amount)).getText());
    }
}
