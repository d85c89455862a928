/*
 * Process-wide singleton that holds the most recent limit record. refresh starts a new thread
 * running LimitLoadTask and reports through handler message codes. fetchLimit calls the API
 * directly with LimitRefreshCallback and tracks progress in AppConfig.limitLoadState. Both
 * callbacks assign limit and then call applyLimit, which copies it into AppConfig.
 */
package com.solvovia.anyloan.data;

import android.os.Handler;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.entity.MyLimit;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.NetworkUtil;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

public class MyLimitLoader {

	private static MyLimitLoader instance;
	
	/**
	 * Package-private so the callbacks can assign it. It stays null until a response arrives, and
	 * applyLimit must not run before then.
	 */
	MyLimit				limit;
	boolean				isLoading	= false;
	/**
	 * Guards the writes to isLoading made by refresh, LimitLoadTask and LimitLoadCallback.
	 */
	final Object		lock		= new Object();

	private MyLimitLoader() {
	}

	public synchronized static MyLimitLoader getInstance() {
		if (instance == null) {
			instance = new MyLimitLoader();
		}
		return instance;
	}
	
	public void refresh(Handler handler) {
		
		// While a previous load is still running, the call returns quietly and the handler gets no
		// message.
		if (isLoading) {
			return;
		}
		
		if (NetworkUtil.isNetworkAvailable(AnyLoanApplication.getInstance())) {
			synchronized (lock) {
				isLoading = true;
			}
			new Thread(new LimitLoadTask(this, handler)).start();
			
		} else {
			// With no network, message 7 is sent at once, no thread starts, and isLoading stays
			// false.
			handler.obtainMessage(7).sendToTarget();
		}
	}
	
	/**
	 * 应用额度信息
	 */
	final void applyLimit() {
		
		// 额度信息是否有效
		AppConfig.forecastFlag = limit.getIsForecast();
		// Any isForecast value other than FLAG_ON, not only FLAG_OFF, resets both strings to "0".
		// The flag itself is stored raw above.
		if (limit.getIsForecast() == AppConfig.FLAG_ON) {
			AppConfig.limitValue = limit.getLimitValue();
			AppConfig.limitPeriod = limit.getLimitPeriod();
		} else {
			AppConfig.limitValue = "0"; //$NON-NLS-1$
			AppConfig.limitPeriod = "0"; //$NON-NLS-1$
		}

		// 是否已申请
		AppConfig.applyFlag = limit.getIsApplied();
		if (limit.getIsApplied() == AppConfig.FLAG_ON) {
			AppConfig.applyAmount = limit.getApplyAmount();
			AppConfig.applyTerm = limit.getApplyTerm();
		} else {
			AppConfig.applyAmount = "0"; //$NON-NLS-1$
			AppConfig.applyTerm = "0"; //$NON-NLS-1$
		}

		// 是否正在使用额度
		AppConfig.useFlag = limit.getIsUsed();
		if (limit.getIsUsed() == AppConfig.FLAG_ON) {
			AppConfig.useAmount = limit.getUseAmount();
			AppConfig.useTerm = limit.getUseTerm();
		} else {
			AppConfig.useAmount = "0"; //$NON-NLS-1$
			AppConfig.useTerm = "0"; //$NON-NLS-1$
		}
	}

	
	public void fetchLimit() throws BusinessException{
		
		// Set to 1 before the request so readers see it in progress. The error path of
		// LimitRefreshCallback sets it back to 0.
		AppConfig.limitLoadState = 1;
		ApiServiceLocator.getInstance().getMyLimit(AnyLoanApplication.getInstance(), new LimitRefreshCallback(this));
	}
	
	
}
