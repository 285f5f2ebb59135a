/*
 * Starts a card payment on a worker thread: connects the reader, takes the PBOC lock, parses
 * amount, stores it on the activity and the application, then runs PaymentSwipeTask on a new
 * thread. A disconnected reader or unparsable amount clears the lock again and reports it via
 * onCardInfo.
 */
package com.quarevel.pay.acty;

import android.os.Looper;

import com.quarevel.pay.application.ContextApplication;

import java.math.BigDecimal;

class PayStartTask implements Runnable {
	final IllegalPayActy activity;
	final String amount;

	PayStartTask(IllegalPayActy activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void run() {
		activity.cardReaderHelper.connect();
		activity.setPbocLock();
		// Looper.prepare gives this worker thread a looper so Handlers can be created on it; it
		// throws if the thread already has one.
		Looper.prepare();
		((ContextApplication) activity.getApplicationContext()).setStep(0);

		if (activity.cardReaderHelper.isSwiperConnected()) {
			try {
				// A text such as "12.5" parses, while "abc" or an empty string throws
				// NumberFormatException.
				activity.amount = new BigDecimal(amount);
				((ContextApplication) activity.getApplicationContext())
						.setAmount(activity.amount);

				// swipe card
				activity.onCardInfo("请在蓝牙设备上刷卡或插入IC卡...");

				Thread payment = new Thread(new PaymentSwipeTask(this));
				payment.start();

			} catch (NumberFormatException ex) {
				activity.onCardInfo("输入金额有误");
				activity.clearPbocLock();
			}
		} else {
			activity.onCardInfo("设备断开");
			activity.clearPbocLock();
		}
	}
}
