/*
 * Asks a new CardPaymentHandler for the activity's reader to request a PIN, printing any
 * exception's stack trace instead of passing it on.
 */
package com.quarevel.pay.acty;

import com.quarevel.pay.device.CardPaymentHandler;

class SwipeRestartTask implements Runnable {
	final IllegalPayActy activity;

	SwipeRestartTask(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			new CardPaymentHandler(activity.cardReaderHelper, activity)
					.requestPin();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
