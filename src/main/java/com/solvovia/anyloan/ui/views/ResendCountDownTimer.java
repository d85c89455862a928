/*
 * Drives the resend button of MessageVerifyDialog: each tick shows the whole seconds left (59400
 * ms shows 59), and when the timer finishes the button is re-enabled with the get-again label.
 */
package com.solvovia.anyloan.ui.views;

import android.os.CountDownTimer;

import com.solvovia.anyloan.R;

class ResendCountDownTimer extends CountDownTimer {
	final MessageVerifyDialog dialog;

	@Override
	public void onTick(long millisUntilFinished) {
		dialog.sendCodeButton.setText((millisUntilFinished / 1000) + "s后重发");
	}

	@Override
	public void onFinish() {
		dialog.sendCodeButton.setEnabled(true);
		dialog.sendCodeButton.setText(R.string.get_again);
	}

	ResendCountDownTimer(MessageVerifyDialog dialog, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}
}
