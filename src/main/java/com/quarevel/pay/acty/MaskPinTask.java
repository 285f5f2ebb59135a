/*
 * Stores a non-empty PIN as cardPwd and shows one asterisk per character in pwdEdit, e.g. "123456"
 * becomes "******", then dismisses the swipe dialog if it is showing; a null or empty PIN changes
 * nothing.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.util.Log;

class MaskPinTask implements Runnable {
	final IllegalPayActy activity;
	final String pin;

	MaskPinTask(IllegalPayActy activity, String pin) {
		this.activity = activity;
		this.pin = pin;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(pin)) {
			activity.cardPwd = pin;
			activity.maskedPin = "";
			Log.i("info", "cardPwdStrg:=====蓝牙========");
			for (int i = 0; i < activity.cardPwd.length(); i++) {
				activity.maskedPin += "*";
			}
			activity.pwdEdit.setText(activity.maskedPin);

			if (activity.swipeDialog != null
					&& activity.swipeDialog.isShowing()) {
				activity.swipeDialog.dismiss();
			}
		}
	}
}
