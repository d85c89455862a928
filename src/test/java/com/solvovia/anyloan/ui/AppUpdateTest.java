/*
 * Checks the in-app update against a server that publishes version 18 named 1.3.0 for the whole
 * class. Once the app's update check has seen the newer version, opening MainActivity shows an
 * offer dialog. Confirming it shows a progress dialog and writes the file into
 * AppConfig.UPDATE_DIR, then starts an ACTION_VIEW install intent for it. The second test stops
 * the server after the offer to make the download fail, then starts it again in finally.
 * offerUpdate prepares external storage and waits for the version check, and both tests depend on
 * it.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvovia.anyloan.AppTestSupport;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.data.AppConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 服务器发布了新版本，MainActivity 回到前台时提示更新，下载安装包（带进度）并发起安装。 */
public class AppUpdateTest extends AppTestSupport {

    @BeforeClass
    public static void publishNewerVersion() {
        // JUnit runs the superclass's @BeforeClass first, so the server is already running when
        // the version is published.
        server.publishVersion(18, "1.3.0");
    }

    @Test
    public void mainScreenOffersTheNewerVersionDownloadsAndInstallsIt() throws IOException {
        MainActivity main = offerUpdate();
        // The right-hand button of the offer accepts the update and opens the progress dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.pb_dialog_update);
        // Waits until an activity start is recorded, which is the install intent; peek leaves it
        // in place for getNextStartedActivity below.
        settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(100, bar.getProgress());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().endsWith("/AnyLoan_1.3.0.apk"));
        // The file's bytes must equal the body the test server returned for that download path.
        assertEquals("APK /download/anyloan-1.3.0.apk", new String(Files.readAllBytes(
                new File(AppConfig.UPDATE_DIR, "AnyLoan_1.3.0.apk").toPath()), StandardCharsets.UTF_8));
        assertTrue(!progress.isShowing());
    }

    /** 下载中途失败（后台连不上）：进度框关闭，提示下载失败 */
    @Test
    public void failedDownloadClosesTheDialogAndSaysSo() {
        // Removes the file the earlier test may have left, so this test has to download it again.
        new File(AppConfig.UPDATE_DIR, "AnyLoan_1.3.0.apk").delete();
        offerUpdate();
        // Stopped after the offer is shown, so the version check has succeeded but the download
        // cannot connect.
        server.stop();
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            settleUntil(() -> !progress.isShowing());
            assertFalse(progress.isShowing());
            assertEquals("下载失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // Starts a server again and resets the base URL property, so the class teardown's
            // stop() and any later test find a running server.
            startServer();
        }
    }

    /** 主页打开时弹出新版本 1.3.0 的更新提示 */
    private static MainActivity offerUpdate() {
        // 设备的外部存储已挂载，且其位置就是应用启动时记下的位置（UPDATE_DIR 是进程内常量，Robolectric 每个测试换目录）
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.STORAGE_DIR).getParentFile().toPath());
        // update.AppConfig is a different class from data.AppConfig; the wait lasts until it
        // reports the app is not up to date, which MainActivity needs before it offers the update.
        settleUntil(() -> !com.solvovia.anyloan.update.AppConfig.getInstance().isAppUpToDate());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The offer's title names the version the server published.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.3.0", ((TextView) offer.findViewById(R.id.tv_dialog_title)).getText().toString());
        return main;
    }
}
