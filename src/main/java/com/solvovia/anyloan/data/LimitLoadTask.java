package com.solvovia.anyloan.data;

import android.os.Handler;
import android.os.Looper;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.ui.credit.HomeFragment;

class LimitLoadTask implements Runnable {

	final Handler		handler;
	final MyLimitLoader	owner;

	LimitLoadTask(MyLimitLoader myLimitLoader, Handler handler) {

		this.owner = myLimitLoader;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Gives this worker thread a message queue; loop() below processes it, and ends once it is
		// empty because the looper is quit first (the request above has already answered).
		Looper.prepare();
		try {
			ApiServiceLocator.getInstance().getMyLimit(AnyLoanApplication.getInstance(),
					new LimitLoadCallback(this));
		} catch (BusinessException e) {

			e.printStackTrace();
			HomeFragment.sFirstLaunch = false;
			// Message 6 reports failure, the same message the error callback sends.
			handler.obtainMessage(6).sendToTarget();
		} finally {
			// isLoading is cleared once getMyLimit returns or throws.
			synchronized (owner.lock) {
				owner.isLoading = false;
			}
		}
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
