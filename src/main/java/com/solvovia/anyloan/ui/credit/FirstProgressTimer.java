/*
 * First of the three progress timers. About six ticks over 3 s each add 1 to 3 to firstProgress,
 * so the text reaches roughly 6–18% before onFinish sets 20%. On finish it marks the first timer
 * done. It starts SecondProgressTimer only if stage is above 1 and the second timer is idle;
 * otherwise the handler or onTaskProgress starts it later.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.CountDownTimer;

import com.solvovia.anyloan.util.AppLog;

class FirstProgressTimer extends CountDownTimer {
    final EvaluationData fragment;

    FirstProgressTimer(EvaluationData f, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int randomValue = fragment.random.nextInt(3) + 1;
        fragment.firstState = 1; // 运行
        fragment.firstProgress = fragment.firstProgress + randomValue;
        int progress = fragment.firstProgress;
        AppLog.logError("BillParsingFragment", "firstTimer progress= "
                + progress);
        fragment.progressText.setText(progress + "%");
    }

    @Override
    public void onFinish() {
        AppLog.logError("BillParsingFragment", "firstTimer onFinish()");
        fragment.firstState = 2; // 完成
        fragment.progressText.setText("20%");
        if (fragment.stage > 1 && fragment.secondState == 0)
            fragment.secondTimer.start();

    }
}
