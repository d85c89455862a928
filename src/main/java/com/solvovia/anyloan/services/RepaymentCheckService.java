/*
 * Confirms a repayment order by polling the pay-result query on a back-off schedule driven by
 * AlarmManager. Each run reads the order data and checkCount from its intent, and
 * scheduleNextCheck() passes them on with checkCount plus one. When the checks run out, or the
 * user is logged out, QuickRepaymentResultActivity.isResultPending is set instead.
 */
package com.solvovia.anyloan.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.ui.QuickRepaymentResultActivity;
import com.solvovia.anyloan.util.AppLog;

public class RepaymentCheckService extends IntentService {
	String orderNo;
	float repayAmount;
	float remain;
	int repayType;

	int checkCount = 0;

	private boolean running = false;
	private final Object lock = new Object();

	public RepaymentCheckService () {
		super("RepaymentCheckService");
	}

	/**
	 * These extra keys must match the ones read in onHandleIntent, and the float and int types
	 * must match too.
	 */
	public static Intent createIntent(Context context, String orderNo, float repayAmt, float remain, int checkCount, int repayType) {
		Intent intent = new Intent(context, RepaymentCheckService.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("repayAmt", repayAmt);
		intent.putExtra("remain", remain);
		intent.putExtra("checkCount", checkCount);
		intent.putExtra("repayType", repayType);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AppLog.log("-------------RepaymentCheckService ---------onHandleIntent");
		orderNo = intent.getStringExtra("orderNo");
		repayAmount = intent.getFloatExtra("repayAmt", 0);
		remain = intent.getFloatExtra("remain", 0);
		repayType = intent.getIntExtra("repayType", 0);
		checkCount = intent.getIntExtra("checkCount", 0);
		checkRepayment();
	}

	final void scheduleNextCheck() {
		// Count 0 waits 10 s and schedules count 1. Counts 1 to 5 each wait 25 s before the next
		// run. A run at count 6 that needs another check sets the pending flag and queues nothing.
		if (checkCount > 5) {
			QuickRepaymentResultActivity.isResultPending = true;
			return;
		}

        long delayMillis;
        if (checkCount == 0) {
            delayMillis = 1000 * 10; // 第一次检查等10s
        } else {
            delayMillis = 1000 * 25;
        }
		AppLog.log("checkCount = " + checkCount);
		AlarmManager alarms = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		long time = System.currentTimeMillis() + delayMillis;

		Intent intent = createIntent(getApplicationContext(), orderNo, repayAmount, remain, checkCount + 1, repayType);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces a check that is still pending rather
		// than adding a second one.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarms.set(AlarmManager.RTC, time, pendingIntent);
	}

	public void checkRepayment() {
		// A logged-out user gets no query and no further checks.
		if (!AnyLoanApplication.getInstance().isLoggedIn()) {
			QuickRepaymentResultActivity.isResultPending = true;
			return;
		}

		// The first run never queries; it only starts the 10 s wait before check 1.
		if (checkCount == 0) {
			scheduleNextCheck();
			return;
		}


		if (running) {
			return;
		}

		// Going offline schedules another attempt, or marks the result pending after the last
		// check.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			scheduleNextCheck();
			return;
		}

		synchronized (lock) {
			running = true;
		}
		try {
			ApiServiceLocator.getInstance().queryPayResult(getApplicationContext(),
					orderNo, new RepaymentCheckCallback(this));
		} catch (Exception e) {
			// Any exception, not only BusinessException, turns into another scheduled attempt.
			scheduleNextCheck();
		} finally {
			synchronized (lock) {
				running = false;
			}
		}
	}

}
