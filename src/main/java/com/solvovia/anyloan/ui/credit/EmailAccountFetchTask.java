/*
 * Runnable that EvaluationData.fetchEmailAccounts starts on a new thread. It asks
 * ApiServiceLocator for the email accounts of the fragment's asuId, and EmailAccountFetchCallback
 * reports the answer. A BusinessException from the call is printed and passed to the fragment's
 * handleError.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 后台获取邮箱账单账户
 */
class EmailAccountFetchTask implements Runnable {
    final EvaluationData fragment;

    EmailAccountFetchTask(EvaluationData f) {
        fragment = f;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().getEmailAccounts(
                    fragment.appContext, fragment.asuId,
                    new EmailAccountFetchCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            fragment.handleError(e);
        }

    }

}
