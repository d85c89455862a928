/*
 * Runnable that asks the API service for the email accounts of owner.emailDomain, with results
 * delivered through EmailAccountCallback. A BusinessException from the call is printed and passed
 * to owner.handleError. The finally block clears owner.loading under loadingLock whether the call
 * returns or throws.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 获取邮箱账号后台请求线程
 */
class EmailAccountRequestTask implements Runnable {

	final AccountSelectFragment owner;

	EmailAccountRequestTask(AccountSelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		try {
			ApiServiceLocator.getInstance().getEmailAccounts(
					owner.appContext, owner.emailDomain,
					new EmailAccountCallback(this));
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
