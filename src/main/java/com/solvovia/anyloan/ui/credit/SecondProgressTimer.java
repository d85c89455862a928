/*
 * Second progress timer, covering 20–70%. About twelve ticks over 12 s each add 1 to 3 to
 * secondProgress, shown on top of 20, so the text reaches roughly 32–56% before onFinish sets 70%.
 * On finish it marks the second timer done. It starts ThirdProgressTimer only when stage is above
 * 2 and the third timer is idle; otherwise the handler starts it once the account fetch answers.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.CountDownTimer;

import com.solvovia.anyloan.util.AppLog;

class SecondProgressTimer extends CountDownTimer {
    final EvaluationData fragment;

    SecondProgressTimer(EvaluationData f, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int randomValue = fragment.random.nextInt(3) + 1;

        fragment.secondState = 1; // 运行
        fragment.secondProgress = fragment.secondProgress + randomValue;
        int progress = 20 + fragment.secondProgress;
        AppLog.logError("BillParsingFragment", "secondTimer progress= "
                + progress);
        fragment.progressText.setText(progress + "%");

    }

    @Override
    public void onFinish() {
        AppLog.logError("BillParsingFragment", "secondTimer onFinish()");
        fragment.secondState = 2; // 完成
        fragment.progressText.setText("70%");
        if (fragment.stage > 2 && fragment.thirdState == 0)
            fragment.thirdTimer.start();

    }
}
