/*
 * Countdown that disables a resend button and shows the seconds left on it, then re-enables the
 * button with the get-again text when time runs out. Durations are in milliseconds, as
 * CountDownTimer takes them.
 */
package com.solvovia.anyloan.ui;

import android.os.CountDownTimer;
import android.widget.Button;

import com.solvovia.anyloan.R;

/**
 * 定义一个重发的倒计时
 */
class PaymentResendTimer extends CountDownTimer {

    /** 主页面对象 */
    private final PaymentActivity activity;
    
    /** 需操作的按钮 */
    private final Button button;

    PaymentResendTimer(PaymentActivity activity, long mTaskTime, long mTaskLoopTime, Button button) {
        super(mTaskTime, mTaskLoopTime);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 递减时在前端显示
        button.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows 59s.
        button.setText(String.valueOf(millisUntilFinished / 1000) + "s后重发");
    }

    @Override
    public void onFinish() {
        // 恢复原样
        button.setEnabled(true);
        button.setText(R.string.get_again);
    }

}
