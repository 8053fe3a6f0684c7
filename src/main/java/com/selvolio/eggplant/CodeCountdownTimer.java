/*
 * Runs a countdown on the registration screen's code button. Each tick shows the whole seconds
 * left and keeps the button disabled, and the finish re-enables it with its idle label.
 */
package com.selvolio.eggplant;

import android.os.CountDownTimer;

class CodeCountdownTimer extends CountDownTimer {

	final RegistrationActivity activity;

	CodeCountdownTimer(RegistrationActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms left shows as 4秒.
		activity.codeButton.setText(millisUntilFinished / 1000 + "秒");
		activity.codeButton.setEnabled(false);
	}
}
