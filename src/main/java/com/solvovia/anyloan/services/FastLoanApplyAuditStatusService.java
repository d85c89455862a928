/*
 * Polls the server for the audit status of a fast-loan application. checkAuditStatus() sends the
 * request with a FastLoanApplyAuditCallback that holds this service. scheduleRetry() queues the
 * same account again five seconds later through AlarmManager, but only while
 * ListenerRegistry.auditStatusListeners has entries. Errors are broadcast through
 * FastLoanApplyStatusReceiver.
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
import com.solvovia.anyloan.receiver.FastLoanApplyStatusReceiver;

public class FastLoanApplyAuditStatusService extends IntentService {
	public static final String ACCOUNT_NAME_EXTRA_KEY = "EXTRA_ACCOUNT_NAME";
	private static final String RETRY_COUNT_EXTRA_KEY = "EXTRA_RETRY_COUNT";
	/**
	 * This count is put into the retry intent and read back by the next service instance.
	 */
	private int retryCount;

	private String accountName = null;
	boolean running = false;
	final Object lock = new Object();

	public FastLoanApplyAuditStatusService() {
		super("FastLoanApplyAuditStatusService");
	}

	public static Intent createIntent(Context context, String accountName) {
		Intent intent = new Intent(context, FastLoanApplyAuditStatusService.class);
		intent.putExtra(ACCOUNT_NAME_EXTRA_KEY, accountName);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		accountName = intent.getStringExtra(ACCOUNT_NAME_EXTRA_KEY);
		// Intents built only by createIntent carry no count, so a first run starts at 0.
		retryCount = intent.getIntExtra(RETRY_COUNT_EXTRA_KEY, 0);
		checkAuditStatus();
	}

	// 仍有监听者时，延时后重新检查状态
	final void scheduleRetry() {
		if (ListenerRegistry.auditStatusListeners == null || ListenerRegistry.auditStatusListeners.size() <= 0) {
			return;
		}

		AlarmManager alarms = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		long delayMillis = 5 * 1000;
		long time = System.currentTimeMillis() + delayMillis;

		// accountName and retryCount are carried to the retry.
		Intent intent = createIntent(getApplicationContext(), accountName);
		intent.putExtra(RETRY_COUNT_EXTRA_KEY, retryCount);
		// FLAG_CANCEL_CURRENT with request code 0 keeps a single pending retry, which carries the
		// newest count.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarms.set(AlarmManager.RTC, time, pendingIntent);
	}

	public void checkAuditStatus() {
		if (running) {
			return;
		}

		// The offline pre-check reports an error at once and does not use the retry budget below.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			FastLoanApplyStatusReceiver.sendOperateError(getApplicationContext(),
					"com.solvovia.anyloan.apply_audit_operate_failed", -100000, "");
			return;
		}

		synchronized (lock) {
			running = true;
		}
		try {
			ApiServiceLocator.getInstance().getAuditStatus(getApplicationContext(),
					new FastLoanApplyAuditCallback(this));
		} catch (BusinessException e) {
			// Only the code -100000 is retried, at most three times. After successive failures the
			// count goes 1, 2 and 3, and each of those retries; at 4 the test retryCount < 4 fails
			// and the error is broadcast. Any other code is broadcast on the first failure. A
			// retry also needs listeners, or scheduleRetry() drops it without any broadcast.
			retryCount++;
			if (-100000 == e.getCode() && retryCount < 4) {
				scheduleRetry();
			} else {
				FastLoanApplyStatusReceiver.sendOperateError(getApplicationContext(),
						"com.solvovia.anyloan.apply_audit_operate_failed", e.getCode(), e.getMessage());
			}
			e.printStackTrace();
		} finally {
			synchronized (lock) {
				running = false;
			}
		}
	}
}
