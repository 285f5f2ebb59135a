/*
 * Turns status messages into UI updates: codes 1 and 3 set promptView to the message text, code 2
 * dismisses the swipe dialog and shows the card number through CardNumberFormatter.mask, and code
 * 5 updates both the progress dialog, if any, and promptView. Other codes are ignored.
 */
package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;

class StatusHandler extends Handler {
	final IllegalPayActy activity;

	StatusHandler(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.promptView.setText((String) msg.obj);
			break;
		case 2:
			// An empty card number leaves the dialog and the field untouched.
			String maskBankCardNo = (String) msg.obj;
			if (!TextUtils.isEmpty(maskBankCardNo)) {
				activity.dismissSwipeDialog();
				String bankCardNoShow = CardNumberFormatter
						.mask(maskBankCardNo);
				activity.cardNoEdit.setText(bankCardNoShow);
			}
			break;
		case 3:
			activity.promptView.setText((String) msg.obj);
			break;
		case 5:
			if (activity.progressDialog != null) {
				activity.progressDialog.setMessage((String) msg.obj);
			}

			activity.promptView.setText((String) msg.obj);
			break;
		}
	}
}
