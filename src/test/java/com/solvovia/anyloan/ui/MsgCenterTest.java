/*
 * Tests the message centre and message lists. The centre has one row per type, with the newest
 * message and a red point that clears once the row is opened. Each row opens the list for its
 * type. Personal messages can be deleted by swiping or in edit mode, and their ids are kept in
 * AppPreferences as a comma-terminated list. The ids are cleared once the server confirms the
 * delete, whether on leaving the list or on the next load.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.util.TimestampFormatter;
import com.solvovia.anyloan.widget.RedPointImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** 消息中心、消息列表、删除个人消息与保存待删 id 的规则。 */
public class MsgCenterTest extends AppTestSupport {

    /** 首页标题的消息图标打开消息中心：三类各自最新一条与红点；点一行记下时间并打开该类列表 */
    @Test
    public void messageCentreShowsNewestOfEachTypeAndOpensItsList() {
        logIn("13900070001", 0);
        // Row indexes are the message types: 0 system, 1 activity, 2 personal, as openList and
        // msgType rely on.
        LinearLayout rows = openCentre().findViewById(R.id.llyt_content);
        assertEquals(3, rows.getChildCount());
        assertEquals("系统消息", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("还款提醒功能上线", text(rows.getChildAt(0), R.id.tv_content));
        // The date is compared with the formatter's own output for the stored timestamp rather
        // than a fixed string.
        assertEquals(TimestampFormatter.formatTimestamp("1462060800000"), text(rows.getChildAt(0), R.id.tv_date));
        assertEquals("邀请好友赢免息券", text(rows.getChildAt(1), R.id.tv_content));
        assertEquals("欢迎注册嘉禾金融", text(rows.getChildAt(2), R.id.tv_content));
        RedPointImageView personal = rows.getChildAt(2).findViewById(R.id.iv_item);
        assertTrue(redPointShown(personal));

        rows.getChildAt(2).performClick();
        // The red point is cleared on the click itself, before the list screen opens.
        assertFalse(redPointShown(personal));
        MsgListActivity list = next((MsgCenterActivity) rows.getContext(), MsgListActivity.class);
        // The list receives the type of the row that was clicked.
        assertEquals(2, list.msgType);

        // 再次打开：带上已看过的时间，个人消息不再有红点
        rows = openCentre().findViewById(R.id.llyt_content);
        assertFalse(redPointShown(rows.getChildAt(2).findViewById(R.id.iv_item)));
    }

    /** 活动消息列表，点一条打开它的页面 */
    @Test
    public void actionMessageListOpensItsPage() {
        logIn("13900070002", 0);
        MsgListActivity list = openList(1);
        // This user has exactly one activity message, so the single row is the one checked.
        assertEquals(1, list.listView.getCount());
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("邀请好友赢免息券", text(row, R.id.tv_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_tolook).getVisibility());

        // The item is clicked with position 0 and id 0.
        list.listView.performItemClick(row, 0, 0);
        NoticeActivity notice = next(list, NoticeActivity.class);
        // The title bar is read from the decor view, so it is the notice screen's title rather
        // than a row's.
        assertEquals("邀请好友赢免息券", text(notice.getWindow().getDecorView(), R.id.tv_title_content));
        assertEquals(server.baseUrl() + "/activity/invite.html",
                shadowOf((android.webkit.WebView) notice.findViewById(R.id.notive_webview)).getLastLoadedUrl());
    }

    /** 个人消息滑动删除：id 先存下，离开时 removeMessage 确认后清空，服务器不再列出（标记删除见下一测试） */
    @Test
    public void personalMessageSwipedAwayIsRemovedOnLeaving() {
        logIn("13900070003", 0);
        AppPreferences kept = AppPreferences.getInstance(AnyLoanApplication.getInstance());
        // AppPreferences is shared across the app, so pending ids are cleared first to keep
        // earlier runs from affecting the assertions.
        kept.clearDelPerMsgIds();
        MsgListActivity list = openList(2);
        assertEquals(1, list.listView.getCount());
        String mid = list.msgInfos.get(0).getMid();

        swipeLeft(list, 0);
        // Inside the swiped row, child 1 holds the menu and its first child is the delete action.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.listView.getChildAt(0)).getChildAt(1);
        menu.getChildAt(0).performClick();
        // The id is stored with a trailing comma; this is the form every later assertion expects.
        assertEquals(mid + ",", kept.getDelPerMsgIds());
        // Removing the only message empties the list and shows the no-data view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.llyt_nodata).getVisibility());

        list.findViewById(R.id.layout_left).performClick();
        settle();
        // Leaving sends the delete, and once it succeeds the stored ids are cleared.
        assertEquals("", kept.getDelPerMsgIds());
        assertEquals(0, openList(2).listView.getCount());
    }

    /** 待删 id（编辑、标记或全部标记、删除）：只加入新删的（不重复），离开未得确认则保留，下次加载带上并清空 */
    @Test
    public void keptIdsStayUntilTheServerConfirmsThem() {
        // logIn returns the user's ucode and token; they are reused below to swap the token.
        Map<String, String> id = logIn("13900070004", 71);
        AppPreferences kept = AppPreferences.getInstance(AnyLoanApplication.getInstance());
        kept.clearDelPerMsgIds();
        MsgListActivity list = openList(2);
        String first = list.msgInfos.get(0).getMid();
        String second = list.msgInfos.get(1).getMid();
        // The right title button enters edit mode; the item click then marks position 0 for
        // deletion.
        list.findViewById(R.id.layout_right).performClick();
        list.listView.performItemClick(null, 0, 0);
        list.findViewById(R.id.ibtn_delete).performClick();
        // 登录失效：删除请求失败，id 留着
        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), "stale", "13900070004", id.get("ucode"));
        // Leaving with a stale token makes the delete request fail, so the stored id must survive.
        list.onBackPressed();
        settle();
        assertEquals(first + ",", kept.getDelPerMsgIds());

        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), id.get("token"), "13900070004", id.get("ucode"));
        // Reopening with the real token sends the kept id along with the load; the server drops
        // the first message, and the kept list is emptied.
        list = openList(2);
        assertEquals(1, list.listView.getCount());
        assertEquals(second, list.msgInfos.get(0).getMid());
        assertEquals("", kept.getDelPerMsgIds());

        list.findViewById(R.id.layout_right).performClick();
        // Marks every remaining row; only the second message is left, so only its id is added.
        list.findViewById(R.id.tv_markOrCancleAll).performClick();
        list.findViewById(R.id.ibtn_delete).performClick();
        // 只存这次删的，已确认的 first 不再存一次
        assertEquals(second + ",", kept.getDelPerMsgIds());
        list.onBackPressed();
        settle();
        // This time the delete is confirmed on leaving, so nothing remains stored.
        assertEquals("", kept.getDelPerMsgIds());
    }

    /**
     * Builds a fresh MainActivity and opens the centre from the title bar's right button, settling
     * after each step so the rows have loaded.
     */
    private static MsgCenterActivity openCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.layout_right).performClick();
        MsgCenterActivity centre = next(main, MsgCenterActivity.class);
        settle();
        return centre;
    }

    /**
     * Opens the centre and clicks the row whose index equals the type.
     */
    private static MsgListActivity openList(int type) {
        MsgCenterActivity centre = openCentre();
        ((LinearLayout) centre.findViewById(R.id.llyt_content)).getChildAt(type).performClick();
        MsgListActivity list = next(centre, MsgListActivity.class);
        settle();
        return list;
    }

    /** 手指在一行上向左滑过它的整个宽度 */
    private static void swipeLeft(MsgListActivity list, int position) {
        // getChildAt counts only visible rows, so the adapter position is shifted by the first
        // visible position.
        View row = list.listView.getChildAt(position - list.listView.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The swipe starts 10 px inside the row's right edge and ends 10 px from its left.
        float right = row.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A short first move of 40 px comes before the long one, so the list sees a horizontal
        // drag before the jump.
        float[] xs = {right, right - 40, 10, 10};
        for (int i = 0; i < actions.length; i++) {
            // Events are spaced 20 ms apart from a shared down time, as MotionEvent needs a
            // consistent gesture.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
            list.listView.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(500);
        // The swipe only counts if the list reports its menu as open afterwards.
        assertTrue(list.listView.isMenuOpen());
    }

    /** 跑主线程的消息，直到 App 自己起的后台线程（new Thread，名为 Thread-N；空等消息的 Looper 线程除外）都已结束 */
    private static String text(View root, int id) {
        // Returns the text of the TextView with this id under root; a view of another type throws
        // ClassCastException, and an absent id throws NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
