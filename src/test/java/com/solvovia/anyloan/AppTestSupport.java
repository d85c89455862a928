package com.solvovia.anyloan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solvovia.anyloan.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/**
 * Shared frame of the tests: one backend stand-in per test class, started before Robolectric creates the app
 * (so AnyLoanApplication's start-up reaches it), and small helpers to let the app's threads run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("anyloan.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("anyloan.baseUrl");
    }

    /** Runs the main looper (and its delayed messages) until the app's own worker threads have finished (10 s at most). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            settle(400);
        } while (appThreadsAlive() && System.currentTimeMillis() < end);
        settle(1600);
    }

    private static boolean appThreadsAlive() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && !t.isDaemon() && t.getName().startsWith("Thread-")
                    && !java.util.Arrays.toString(t.getStackTrace()).contains("MessageQueue")) {
                return true;
            }
        }
        return false;
    }

    /** Fails when a thread is still inside the given task once the app has settled (a worker must end). */
    protected static void assertEnded(Class<? extends Runnable> task) {
        settleUntil(() -> !running(task));
        if (running(task)) {
            throw new AssertionError(task.getSimpleName() + " is still running");
        }
    }

    private static boolean running(Class<? extends Runnable> task) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(task.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Registers phone at the stand-in, takes it to the given flow status and stores the login as the app does. */
    protected static Map<String, String> logIn(String phone, int flow) {
        Map<String, String> id = server.prepare(phone, "abc123", flow);
        AnyLoanApplication.getInstance().saveLoginInfo(id.get("ucode"), id.get("token"), phone, id.get("ucode"));
        return id;
    }

    /** Whether the view draws a red point (RedPointImageView's mark of unread messages): what it draws is recorded on the canvas. */
    protected static boolean redPointShown(android.view.View view) {
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        view.draw(canvas);
        return shadowOf(canvas).hasDrawnCircle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Settles in short steps until done holds (at most 30 s of app time): waits on the stand-in under any load. */
    protected static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            settle(200);
        }
    }
}
