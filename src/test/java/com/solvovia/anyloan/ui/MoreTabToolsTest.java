/*
 * Tests the More tab's tools. They cover the about and company links, the announcement web viewer,
 * the service phone dialog and the feedback screen with its blank check and 200-character limit.
 * They also cover the version screen when no update exists. Most tests start from moreTab(), which
 * waits for the app constants before building MainActivity.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.update.AppConfig;
import com.solvovia.anyloan.widget.SwipeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** “更多”页的工具：关于、网页、客服电话、意见反馈、版本介绍（已是最新）。 */
public class MoreTabToolsTest extends AppTestSupport {

    /**
     * Waits for AppConfig's constants before building MainActivity, then opens the third tab. The
     * phone dialog and other tools read those constants.
     */
    private static MainActivity moreTab() {
        settleUntil(() -> AppConfig.getInstance().isConstantsLoaded());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.main_tab_rb_3).performClick();
        settle();
        return main;
    }

    @Test
    public void aboutCompanyLinksOpenTheAddressTheyShow() {
        MainActivity main = moreTab();
        main.findViewById(R.id.rlyt_aboutanyloan).performClick();
        AboutAnyloanActivity about = next(main, AboutAnyloanActivity.class);
        about.findViewById(R.id.btn_aboutus).performClick();
        AboutCompanyActivity company = next(about, AboutCompanyActivity.class);
        // Both the company link and the app link are checked the same way.
        for (int id : new int[] {R.id.tv_company_webaddress, R.id.tv_app_webaddress}) {
            TextView link = company.findViewById(id);
            link.performClick();
            Intent web = shadowOf(company).getNextStartedActivity();
            assertEquals(NoticeActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("webUrl");
            // The link text ends with a full-width colon followed by the URL the intent carries;
            // the URL is also the failure message.
            assertTrue(url, link.getText().toString().endsWith("：" + url));
        }
    }

    @Test
    public void announcementOpensTheWebViewerAndHandsDownloadsOn() {
        // Settles before building MainActivity because this test does not go through moreTab().
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_rb_1).performClick();
        // The announcement view is null until the home fragment is attached and stays hidden until
        // its data arrives, so both conditions are polled.
        settleUntil(() -> main.findViewById(R.id.homepage_re_message) != null
                && main.findViewById(R.id.homepage_re_message).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.homepage_re_message).performClick();
        NoticeActivity notice = next(main, NoticeActivity.class);
        SwipeWebView web = notice.findViewById(R.id.notive_webview);
        assertEquals(server.baseUrl() + "/notice/2016-new-version.html", shadowOf(web).getLastLoadedUrl());
        // 页内链接在本页打开；下载交给系统
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/notice/a.html");
        assertEquals(server.baseUrl() + "/notice/a.html", shadowOf(web).getLastLoadedUrl());
        // The arguments are URL, user agent, content disposition, MIME type and length; the empty
        // strings are not checked.
        shadowOf(web).getDownloadListener().onDownloadStart(server.baseUrl() + "/download/daima.apk", "", "",
                "application/vnd.android.package-archive", 10);
        // The download is handed to the system as a VIEW intent for the same URL.
        Intent view = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/download/daima.apk", view.getDataString());
    }

    @Test
    public void serviceCallDialsThePhoneFromTheAppConstants() {
        MainActivity main = moreTab();
        main.findViewById(R.id.rlyt_service_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-820-1234", ((TextView) dialog.findViewById(R.id.tv_tel)).getText().toString());
        dialog.findViewById(R.id.action_right).performClick();
        // The call intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent call = shadowOf(AnyLoanApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI carries the number with its dashes removed.
        assertEquals("tel:4008201234", call.getDataString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void feedbackIsRefusedWhenBlankAndSentOtherwise() {
        MainActivity main = moreTab();
        main.findViewById(R.id.rlyt_feedback).performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        EditText input = feedback.findViewById(R.id.et_suggestion);
        // Whitespace counts as blank: the toast is shown and the server records no feedback.
        input.setText("   ");
        feedback.findViewById(R.id.bt_submit).performClick();
        settle();
        assertEquals("意见或建议不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());

        input.setText("希望支持更多银行");
        feedback.findViewById(R.id.bt_submit).performClick();
        // Polls until the latest dialog is the one-button dialog with the confirmation text, since
        // a dialog may be null or different until the request returns.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no_title_one) != null);
        assertEquals("提交成功！感谢你对钱相随的支持",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no_title_one)).getText().toString());
        assertTrue(server.feedback().contains("希望支持更多银行"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_one).performClick();
        // The dialog's single button finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    /** 两个反馈页都限 200 字，剩余字数随输入变化 */
    @Test
    public void feedbackTextIsLimitedTo200Characters() {
        // Builds 250 copies of one character by replacing the NUL chars of a new char array.
        String long250 = new String(new char[250]).replace('\0', '字');
        for (Class<? extends BasicActivity> screen : java.util.Arrays.asList(FeedbackActivity.class,
                WithDrawFeedbackActivity.class)) {
            // Each screen is built on its own, so the limit is checked separately on both feedback
            // screens.
            BasicActivity a = Robolectric.buildActivity(screen).setup().get();
            EditText input = a.findViewById(R.id.et_suggestion);
            TextView left = a.findViewById(R.id.tv_words_left);
            input.setText("一二三");
            // Three characters leave 200 - 3 = 197.
            assertEquals("还可输入197字", left.getText().toString());
            input.setText(long250);
            // The field keeps only the first 200 of the 250 characters, so the counter shows 0
            // rather than a negative value.
            assertEquals(200, input.getText().length());
            assertEquals("还可输入0字", left.getText().toString());
        }
    }

    @Test
    public void versionIntroSaysLatestWhenTheServerHasNoNewerVersion() {
        MainActivity main = moreTab();
        main.findViewById(R.id.rlyt_version_introduc).performClick();
        VersionIntroducActivity version = next(main, VersionIntroducActivity.class);
        assertTrue(((TextView) version.findViewById(R.id.tv_versioncode)).getText().toString().endsWith("1.2.0"));
        View update = version.findViewById(R.id.btn_update);
        assertEquals(View.GONE, update.getVisibility());
        // The hidden button is still clicked directly; its handler shows the already-latest toast.
        update.performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
