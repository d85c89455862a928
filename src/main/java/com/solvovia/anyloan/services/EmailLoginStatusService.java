/*
 * Polls the server for email-login status for one asuid and email pair. login() sends the request
 * with an EmailLoginStatusCallback, which uses this service's running flag and lock. That callback
 * calls scheduleRetry() to queue another run five seconds later through AlarmManager, and each
 * retry arrives as a fresh intent in onHandleIntent.
 */
package com.solvovia.anyloan.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.callback.ListenerRegistry;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.receiver.EmailLoginStatusReceiver;

public class EmailLoginStatusService extends IntentService {
	public static final String ASUID_EXTRA_KEY = "EXTRA_ASUID";
	public static final String EMAIL_EXTRA_KEY = "EXTRA_EMAIL_KEY";

	/**
	 * Filled from the latest intent and reused by scheduleRetry() so that the retry queries the
	 * same account.
	 */
	private String asuid = null;
	private String email = null;
	boolean running = false;
	final Object lock = new Object();

	public EmailLoginStatusService () {
		super("RepaymentCheckService");
	}

	public static Intent createIntent(Context context, String asuid, String email) {
		Intent intent = new Intent(context, EmailLoginStatusService.class);
		intent.putExtra(ASUID_EXTRA_KEY, asuid);
		intent.putExtra(EMAIL_EXTRA_KEY,email);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		email = intent.getStringExtra(EMAIL_EXTRA_KEY);
		asuid = intent.getStringExtra(ASUID_EXTRA_KEY);
		login();
	}

	// 仍有监听者时，延时后重新检查状态
	final void scheduleRetry() {
		// Polling stops once ListenerRegistry.taskListeners is null or empty.
		if (ListenerRegistry.taskListeners == null || ListenerRegistry.taskListeners.size() <= 0) {
			return;
		}

		AlarmManager alarms = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		long delayMillis = 5 * 1000;
		long time = System.currentTimeMillis() + delayMillis;

		Intent intent = createIntent(getApplicationContext(),asuid,email);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending retry for this
		// service, because PendingIntent matching ignores extras, so only one alarm is queued.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// RTC alarms do not wake a sleeping device, so the retry fires when the device next wakes.
		alarms.set(AlarmManager.RTC, time, pendingIntent);
	}

	public void login() {
		if (running) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// An offline run reports the code -100000 with an empty message and schedules nothing.
			EmailLoginStatusReceiver.sendOperateError(getApplicationContext(), "com.solvovia.anyloan.operate_failed", -100000, "");
			return;
		}

		synchronized (lock) {
			running = true;
		}
		try {
			ApiServiceLocator.getInstance().getEmailLoginStatus(getApplicationContext(), asuid,email,new EmailLoginStatusCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			EmailLoginStatusReceiver.sendOperateError(getApplicationContext(), "com.solvovia.anyloan.operate_failed", e.getCode(), e.getMessage());
		} finally {
			synchronized (lock) {
				running = false;
			}
		}
	}
}
