/*
 * Last progress timer, covering 70–100%, and the one that moves to the next screen. About ten
 * ticks over 5 s each add 1 or 2 to thirdProgress, so the text reaches roughly 80–90% before
 * onFinish sets 100%.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.CountDownTimer;

import com.solvovia.anyloan.util.AppLog;
import com.solvovia.anyloan.util.FragmentFactory;

class ThirdProgressTimer extends CountDownTimer {
    final EvaluationData fragment;

    ThirdProgressTimer(EvaluationData f, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int randomValue = fragment.random.nextInt(2) + 1;
        fragment.thirdState = 1; // 运行
        fragment.thirdProgress = fragment.thirdProgress + randomValue;
        int progress = 70 + fragment.thirdProgress;
        AppLog.logError("BillParsingFragment", "thirdTimer progress= "
                + progress);
        fragment.progressText.setText(progress + "%");
    }

    @Override
    public void onFinish() {
        fragment.thirdState = 2; // 完成
        fragment.progressText.setText("100%");
        // The next screen needs a fetched selection with at least one account. A null selection, a
        // null list or an empty list each lead to RejectLoanFragment with reason 0. A failed
        // fetch, or one skipped for lack of network, leaves accountSelection null because
        // onActivityCreated cleared it.
        if (null != EvaluationData.accountSelection && null != EvaluationData.accountSelection.getAccount()
                && EvaluationData.accountSelection.getAccount().size() > 0) {
            fragment.flowController.onFragmentSwitch(fragment,
                    FragmentFactory.createFragment(fragment.getActivity(), true));
        } else {
            // 拒绝原因：未收到邮箱账户选择
            RejectLoanFragment rejectFragment = RejectLoanFragment.newInstance(0);
            fragment.flowController.onFragmentSwitch(fragment, rejectFragment);
        }

    }
}
