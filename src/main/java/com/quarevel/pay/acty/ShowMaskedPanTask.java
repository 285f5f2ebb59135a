/*
 * For a non-empty PAN, vibrates 300 ms, stores the PAN in bankCardNo, shows
 * CardNumberFormatter.mask's result in cardNoEdit, reopens the swipe dialog if hidden and asks for
 * the PIN on the bluetooth device.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.VibrateHelper;

class ShowMaskedPanTask implements Runnable {
	final IllegalPayActy activity;
	final String pan;

	ShowMaskedPanTask(IllegalPayActy activity, String pan) {
		this.activity = activity;
		this.pan = pan;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(pan)) {
			VibrateHelper.vibrate(activity, 300L);

			activity.bankCardNo = pan;
			String displayPan = CardNumberFormatter.mask(pan);
			activity.cardNoEdit.setText(displayPan);

			if (activity.swipeDialog != null
					&& !activity.swipeDialog.isShowing()) {
				activity.swipeDialog.show();
			}
			activity.promptView.setText("请到蓝牙设备上,输入交易密码");
		}
	}
}
