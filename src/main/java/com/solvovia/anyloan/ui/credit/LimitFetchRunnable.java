/*
 * Worker run by requestLimit: it calls getLimitForecast with the fragment's phone and userKey, and
 * passes results to LimitFetchCallback.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class LimitFetchRunnable implements Runnable {
    final CreditForecastFragment owner;

    LimitFetchRunnable(CreditForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // getLimitForecast runs on this worker thread.
        try {
            ApiServiceLocator.getInstance().getLimitForecast(
                    owner.appContext, owner.phone, owner.userKey, new LimitFetchCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            // A BusinessException goes to the fragment's handleError and no message is posted, so
            // the loading view stays.
            owner.handleError(e);
        } finally {
            // Clears the flag even when no callback runs, so a later requestLimit can start again;
            // the callback may also have cleared it already.
            synchronized (owner.lock) {
                owner.requesting = false;
            }
        }
    }
}
