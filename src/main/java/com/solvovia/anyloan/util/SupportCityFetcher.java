/*
 * A Runnable that LocationHelper runs on a new thread to request the user's supported city,
 * passing a SupportCityCallback for the reply.
 */
package com.solvovia.anyloan.util;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class SupportCityFetcher implements Runnable {
	final LocationHelper owner;

	SupportCityFetcher(LocationHelper helper) {
		owner = helper;
	}

	@Override
	public void run() {
		try {
			ApiServiceLocator.getInstance().getUserSupportCity(
					AnyLoanApplication.getInstance(),
					new SupportCityCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			owner.sendSupportCityBroadcast(0,
					owner.requestTag, "获取信息失败", 2);
		} finally {
			// This clears requesting as soon as getUserSupportCity returns or throws.
			synchronized (owner.lock) {
				owner.requesting = false;
			}
		}

	}

}
