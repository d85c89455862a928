/*
 * Checks which screen the app starts when a pushed notification is opened. A broadcast with the
 * JSON payload is sent to the app's own package, and the test then reads the last activity the
 * application started. With a screen open, t = 1 leads to NoticeActivity carrying the link and
 * title, and t = 2 leads to MsgListActivity with msgType set. With every activity finished,
 * MainActivity comes first and, once built from that intent, starts the message list itself. Both
 * helpers drain the application's queue of started activities, so each check sees only what its
 * own broadcast caused.
 */
package com.solvovia.anyloan.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.MsgListActivity;
import com.solvovia.anyloan.ui.NoticeActivity;
import com.solvovia.anyloan.update.ActivityCollector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.d;

/** 点开极光推送的通知 */
public class JpushReceiverTest extends AppTestSupport {

    /** 有页面时：t = 1 打开通知页面（带链接和标题），其他类型打开消息列表 */
    @Test
    public void openedNotificationOpensNoticeOrMessageList() {
        // Logs in and keeps a MainActivity up, so this test covers the case where a screen is
        // open.
        logIn("13900070101", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        Intent notice = openNotification("{\"t\":1,\"u\":\"" + server.baseUrl() + "/activity/invite.html\",\"r\":\"邀请好友\"}");
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/activity/invite.html", notice.getStringExtra("webUrl"));
        assertEquals("邀请好友", notice.getStringExtra("webTitle"));
        // Building NoticeActivity from the very intent the receiver produced shows that webUrl
        // reaches the WebView's load.
        NoticeActivity page = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
        assertEquals(server.baseUrl() + "/activity/invite.html",
                shadowOf((WebView) page.findViewById(R.id.notive_webview)).getLastLoadedUrl());

        Intent list = openNotification("{\"t\":2}");
        assertEquals(MsgListActivity.class.getName(), list.getComponent().getClassName());
        // The default -1 tells a missing extra apart from a real type 0.
        assertEquals(2, list.getIntExtra("msgType", -1));
    }

    /** 没有打开的页面时先到首页，首页再按消息类型转到消息列表 */
    @Test
    public void withNoScreenUpTheHomeScreenForwardsIt() {
        logIn("13900070102", 0);
        // 所有页面都已关闭（关闭时各自从 ActivityCollector 移除）
        for (Activity a = ActivityCollector.getInstance().getTopActivity(); a != null; a = ActivityCollector.getInstance().getTopActivity()) {
            a.finish();
        }
        Intent main = openNotification("{\"t\":0}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // MainActivity built from the received intent reads the type in its own start-up and
        // starts the message list; lastStarted then picks that intent up.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent list = lastStarted();
        assertEquals(MsgListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("msgType", -1));
    }

    /** 以极光 SDK 的动作名和附加字段广播“用户点开了通知”，返回 App 最后启动的页面 */
    private static Intent openNotification(String json) {
        // Drains starts left over from earlier steps, so the intent returned below belongs to this
        // broadcast only.
        lastStarted();
        Application app = RuntimeEnvironment.getApplication();
        // 动作名来自 SDK 的进程，不是 App 里的同一个 String 对象
        app.sendBroadcast(new Intent(new String(d.h_2)).putExtra(d.x, json).setPackage(app.getPackageName()));
        // 500 ms of looper time lets the receiver's work run before the start queue is read.
        settle(500);
        return lastStarted();
    }

    private static Intent lastStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        // Keeps only the last of the queued intents; returns null when nothing was started.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }
}
