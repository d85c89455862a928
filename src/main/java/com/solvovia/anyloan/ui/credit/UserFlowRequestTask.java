/*
 * Runnable that requests the user's flow status for accountId and token through the API service,
 * with results delivered to UserFlowCallback. A BusinessException from the call is printed and
 * passed to owner.handleError. The finally block clears owner.loading under loadingLock whether
 * the call returns or throws.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 获取用户流程状态后台请求线程
 */
class UserFlowRequestTask implements Runnable {

	final AccountSelectFragment owner;
	final String accountId, token;

	UserFlowRequestTask(AccountSelectFragment owner, String accountId,
			String token) {
		this.owner = owner;
		this.accountId = accountId;
		this.token = token;
	}

	@Override
	public void run() {

		try {
			ApiServiceLocator.getInstance().getFlowStatus2(owner.appContext,
					accountId, token, new UserFlowCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			owner.handleError(e);
		} finally {

			synchronized (owner.loadingLock) {
				owner.loading = false;
			}
		}

	}

}
