/*
 * Runs on a worker thread started by CreditEstimateFragment and asks the limit service for the
 * forecast using the fragment's token and user id, with EmailLimitRequestCallback receiving the
 * reply.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * @Description: 请求邮箱额度
 */
class EmailLimitRequestTask implements Runnable {
    final CreditEstimateFragment fragment;
    EmailLimitRequestTask(CreditEstimateFragment creditEstimateFragment) {
        this.fragment = creditEstimateFragment;
    }


    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance()
                    .getLimitForecast(fragment.appContext,
                            fragment.token,
                            fragment.userId,
                            new EmailLimitRequestCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            fragment.handleError(e);

        } finally {
            // Clears requesting on every exit from run, including after a BusinessException has
            // been passed to handleError.
            synchronized (fragment.lock) {
                fragment.requesting = false;
            }
        }
    }
}
