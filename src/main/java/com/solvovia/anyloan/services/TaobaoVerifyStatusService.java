/*
 * Polls the server for the Taobao task status. verifyTaobao() sends the request with a
 * TaobaoVerifyCallback that holds this service. scheduleRetry() queues the same task id and
 * account again fifteen seconds later while ListenerRegistry.taobaoTaskListeners has entries.
 * Failures go through TaobaoStatusReceiver.sendFailure, whose receiver passes them to the same
 * listener map as onTaobaoTaskError calls.
 */
package com.solvovia.anyloan.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.TaobaoTaskListener;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.receiver.TaobaoStatusReceiver;

import java.lang.ref.WeakReference;

public class TaobaoVerifyStatusService extends IntentService {
    public static final String TASK_ID_EXTRA_KEY = "EXTRA_TASK_ID";
    public static final String ACCOUNT_NAME_EXTRA_KEY = "EXTRA_ACCOUNT_NAME";

    /**
     * These are not passed to the status request itself; they are kept so that scheduleRetry() can
     * rebuild the intent.
     */
    private String taskId = null;
    private String accountName = null;
    boolean running = false;
    final Object lock = new Object();

    public TaobaoVerifyStatusService() {
        super("TaobaoVerifyStatusService");
    }

    /**
     * With needNotify true, onTaobaoTaskDone() is called on every listener still reachable right
     * away, before the intent is built. scheduleRetry() passes false so that polling does not
     * repeat it.
     */
    public static Intent createIntent(Context context, String taskId, String accountName, boolean needNotify) {
        if (needNotify) {
            notifyTaobaoListeners();
        }
        Intent intent = new Intent(context, TaobaoVerifyStatusService.class);
        intent.putExtra(TASK_ID_EXTRA_KEY, taskId);
        intent.putExtra(ACCOUNT_NAME_EXTRA_KEY, accountName);
        return intent;
    }

    public static void notifyTaobaoListeners() {
        // This method locks the same map that TaobaoStatusReceiver walks, so its done callbacks
        // and the receiver's status and error callbacks do not walk the map at the same time.
        synchronized (ListenerRegistry.taobaoTaskListeners) {
            for (String key : ListenerRegistry.taobaoTaskListeners.keySet()) {
                WeakReference<TaobaoTaskListener> mPref = ListenerRegistry.taobaoTaskListeners.get(key);
                if (mPref != null && mPref.get() != null) {
                    TaobaoTaskListener listener = mPref.get();
                    if (listener != null) {
                        listener.onTaobaoTaskDone();
                    }
                }
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        accountName = intent.getStringExtra(ACCOUNT_NAME_EXTRA_KEY);
        taskId = intent.getStringExtra(TASK_ID_EXTRA_KEY);
        verifyTaobao();
    }

    final void scheduleRetry() {
        if (ListenerRegistry.taobaoTaskListeners == null || ListenerRegistry.taobaoTaskListeners.size() <= 0) {
            return;
        }

        AlarmManager alarms = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        long delayMillis = 15 * 1000;
        long time = System.currentTimeMillis() + delayMillis;

        Intent intent = createIntent(getApplicationContext(), taskId, accountName, false);
        // Request code 0 with FLAG_CANCEL_CURRENT keeps a single pending retry, and the RTC alarm
        // does not wake a sleeping device.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarms.set(AlarmManager.RTC, time, pendingIntent);
    }

    public void verifyTaobao() {
        if (running) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // An offline run sends the code -100000 with an empty message. The receiver routes
            // OPERATE_FAILED_ACTION to onTaobaoTaskError, and no retry is queued.
            TaobaoStatusReceiver.sendFailure(getApplicationContext(),
                    TaobaoStatusReceiver.OPERATE_FAILED_ACTION, -100000, "");
            return;
        }

        synchronized (lock) {
            running = true;
        }
        try {
            ApiServiceLocator.getInstance().getTaobaoTaskStatus(getApplicationContext(), new TaobaoVerifyCallback(this));
        } catch (BusinessException e) {
            TaobaoStatusReceiver.sendFailure(getApplicationContext(),
                    TaobaoStatusReceiver.OPERATE_FAILED_ACTION, e.getCode(), e.getMessage());
            e.printStackTrace();
        } finally {
            // The flag is cleared once the request call returns or throws. The callback receives
            // this service and can read the same flag and lock.
            synchronized (lock) {
                running = false;
            }
        }
    }
}
