/*
 * Drives the app's launch inside Robolectric against a local BackendServer, from SplashActivity
 * until MainActivity shows, then reports what the last screen shows. The test loops: it lets the
 * looper run, and if a screen started another, it builds that activity from the recorded Intent.
 * If nothing was started, it turns the lead pager to its last page and clicks through. After the
 * loop it prints the visible texts and draws the decor view into a PNG. It fails only after that
 * output, when MainActivity was not reached, and it stops the server in a finally block.
 */
package com.solvovia.anyloan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvovia.anyloan.backend.BackendServer;
import com.solvovia.anyloan.ui.MainActivity;
import com.solvovia.anyloan.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: starts the backend stand-in, points the app at it, launches the
 * launcher (SplashActivity) and follows the screens it opens until MainActivity shows; prints what the screen shows and
 * saves a screenshot to target/startapp.png. Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Shared by the class setup and the test; it is stopped at the end of start() itself, as this
     * class has no teardown method.
     */
    private static BackendServer server;

    /** Before Robolectric creates the app, so that its start-up already talks to the stand-in. */
    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("anyloan.baseUrl", server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        try {
            // setup() runs create, start and resume, so the splash screen's own code may already
            // have asked for the next screen before the loop begins.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At most 10 hops, so a start that never reaches MainActivity ends the loop instead of
            // hanging; the check after the loop then fails.
            for (int step = 0; step < 10 && !(activity instanceof MainActivity); step++) {
                settle();
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // followed only once.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    // 引导页: 翻到最后一页，点击进入
                    ViewPager pager = activity.findViewById(R.id.lead_viewpager);
                    // No pager means this screen has not moved on yet, so the step only settles
                    // again and uses up one of the ten steps.
                    if (pager == null) {
                        continue;
                    }
                    // Jumps straight to page count - 1 with smoothScroll false, so no scroll
                    // animation has to finish; the settle after it lets that page attach before
                    // the click.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    settle();
                    activity.findViewById(R.id.btn_attend).performClick();
                    continue;
                }
                System.out.println("StartApp: " + activity.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
                // The class is loaded from the intent's component name and built with that same
                // intent, so the screen receives its extras as it would on a device.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            settle();
            System.out.println("StartApp: showing " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("StartApp: screen texts:" + texts);
            // The bitmap takes the decor view's laid-out width and height; under NATIVE graphics
            // mode, drawing into it produces real pixels.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/startapp.png");
            // The directory is created if missing; its result is not checked, so a folder that
            // cannot be made shows up as an exception from FileOutputStream.
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("StartApp: screenshot " + out.getAbsolutePath());
            // The check comes after the printout and screenshot, so both are saved even when the
            // start fails.
            if (!(activity instanceof MainActivity)) {
                throw new AssertionError("the start did not reach MainActivity");
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's threads and the main looper run for a while. */
    private static void settle() throws InterruptedException {
        // 20 rounds give 2 s of looper time, with about 0.4 s of real sleep for the app's
        // background threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE cuts off its whole subtree, so text inside hidden layouts is
        // never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with no text, including unlabeled buttons, add nothing to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
