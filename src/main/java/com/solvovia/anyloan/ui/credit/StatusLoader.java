/*
 * Body of the thread started by MyFragment.loadLoanStatus: it sends the fast-loan status request
 * with a StatusCallback bound to this task, and it passes any BusinessException to the fragment's
 * handleError.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class StatusLoader implements Runnable {
    final MyFragment fragment;

    StatusLoader(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().getFastLoanApplyStatus(fragment.baseContext, new StatusCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            fragment.handleError(e);
        } finally {
            // Cleared under the same lock that loadLoanStatus holds when it sets the flag to true.
            synchronized (fragment.lock) {
                fragment.loading = false;
            }
        }
    }
}
