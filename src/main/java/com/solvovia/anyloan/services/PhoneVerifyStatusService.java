/*
 * Polls the server for the status of the phone verification task and tells phone task listeners
 * about it. verifyPhone() sends the request with a PhoneVerifyCallback that holds this service.
 * scheduleRetry() queues the same account again fifteen seconds later while
 * ListenerRegistry.phoneTaskListeners has entries. Errors go out through PhoneStatusReceiver.
 */
package com.solvovia.anyloan.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.callback.PhoneTaskListener;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.receiver.PhoneStatusReceiver;

import java.lang.ref.WeakReference;

public class PhoneVerifyStatusService extends IntentService {
	public static final String ACCOUNT_NAME_EXTRA_KEY = "EXTRA_ACCOUNT_NAME";

	private String accountName = null;
	boolean running = false;
	final Object lock = new Object();

	public PhoneVerifyStatusService() {
		super("PhoneVerifyStatusService");
	}

	/**
	 * With needNotify true, every listener still reachable gets onPhoneTaskDone() synchronously
	 * here, before the intent exists and whether or not it is ever started.
	 */
	public static Intent createIntent(Context context, String accountName, boolean needNotify) {
		if (needNotify) {
			notifyPhoneVerifyListeners();
		}
		Intent intent = new Intent(context, PhoneVerifyStatusService.class);
		intent.putExtra(ACCOUNT_NAME_EXTRA_KEY, accountName);
		return intent;
	}

	public static void notifyPhoneVerifyListeners() {
		// The callbacks run on the caller's thread while the registry map's monitor is held.
		synchronized (ListenerRegistry.phoneTaskListeners) {
			for (String key : ListenerRegistry.phoneTaskListeners.keySet()) {
				WeakReference<PhoneTaskListener> mPref = ListenerRegistry.phoneTaskListeners.get(key);
				if (mPref != null && mPref.get() != null) {
					PhoneTaskListener listener = mPref.get();
					if (listener != null) {
						listener.onPhoneTaskDone();
					}
				}
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		accountName = intent.getStringExtra(ACCOUNT_NAME_EXTRA_KEY);
		verifyPhone();
	}

	// 仍有监听者时，延时后重新检查状态
	final void scheduleRetry() {
		if (ListenerRegistry.phoneTaskListeners == null || ListenerRegistry.phoneTaskListeners.size() <= 0) {
			return;
		}

		AlarmManager alarms = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Polls are fifteen seconds apart. Request code 0 with FLAG_CANCEL_CURRENT keeps just one
        // pending retry.
        long delayMillis = 15 * 1000;
		long time = System.currentTimeMillis() + delayMillis;

		// Passing false keeps a retry from firing onPhoneTaskDone() again on every poll.
		Intent intent = createIntent(getApplicationContext(), accountName, false);
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarms.set(AlarmManager.RTC, time, pendingIntent);
	}

	public void verifyPhone() {
		if (running) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// An offline run reports -100000 with an empty message and queues no retry.
			PhoneStatusReceiver.sendOperateError(getApplicationContext(),
					"com.solvovia.anyloan.phone_operate_failed", -100000, "");
			return;
		}

		synchronized (lock) {
			// The flag is set under the lock that the callback also uses, and the finally block
			// clears it once the request call returns or throws.
			running = true;
		}
		try {
			ApiServiceLocator.getInstance().getPhoneTaskStatus(getApplicationContext(), new PhoneVerifyCallback(this));
		} catch (BusinessException e) {
			PhoneStatusReceiver.sendOperateError(getApplicationContext(),
					"com.solvovia.anyloan.phone_operate_failed", e.getCode(), e.getMessage());
			e.printStackTrace();
		} finally {
			synchronized (lock) {
				running = false;
			}
		}
	}
}
