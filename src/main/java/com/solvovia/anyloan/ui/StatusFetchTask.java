/*
 * Runnable that requests the apply status off the main thread, passing the activity's
 * requestHandler and a StatusFetchCallback; a BusinessException goes to sendBusinessError, and
 * isFetching is cleared when it ends.
 */
package com.solvovia.anyloan.ui;

import android.os.Looper;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class StatusFetchTask implements Runnable {

	final StatusActivity activity;

	StatusFetchTask(StatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Looper.prepare throws if the thread already has a Looper, so each run needs a thread
		// without one.
		Looper.prepare(); // 初始化Looper

		try {
			ApiServiceLocator
					.getInstance()
					.getFastLoanApplyStatus(activity.requestHandler,
							new StatusFetchCallback(this));

			// With quitSafely called first, loop delivers the messages already due and then
			// returns instead of blocking.
			Looper.myLooper().quitSafely(); // 请求已应答，队列处理完即结束
			Looper.loop();// 开始消息循环
		} catch (BusinessException e) {
			e.printStackTrace();
			activity.sendBusinessError(e);
		} finally {
			// 请求结束，复位请求标志
			synchronized (activity.fetchLock) {
				// Runs on every exit path, including a BusinessException, so the flag cannot stay
				// set.
				activity.isFetching = false;
			}
		}
	}
}
