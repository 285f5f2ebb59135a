/*
 * Runs the swipe step for PayStartTask. It reconnects the reader if needed, then calls
 * startTransaction with a prompt showing the amount, the amount itself, a 60-second limit and a
 * CardPaymentHandler built for the result. If the activity's connected flag is set once that call
 * returns, an open swipe dialog is dismissed. Any exception is reported through onCardInfo and
 * releases the PBOC lock that PayStartTask took.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.quarevel.pay.device.CardPaymentHandler;
import com.newland.mtype.ProcessTimeoutException;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Swipe card in payment
 */
class PaymentSwipeTask implements Runnable {
	final PayStartTask task;

	PaymentSwipeTask(PayStartTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The link may have dropped since PayStartTask checked it, so it connects again here.
		if (!task.activity.cardReaderHelper.isSwiperConnected()) {
			task.activity.cardReaderHelper.connect();
		}
		try {
			DecimalFormat df = new DecimalFormat("0.00");
			// "0.00" prints two decimals, e.g. 5 -> "5.00", 0.5 -> "0.50". The swipe waits up to 60
			// seconds.
			task.activity.cardReaderHelper
					.getSwiper()
					.startTransaction(task.activity,
							"交易金额为:" + df.format(task.activity.amount)
									+ "\n请刷卡或者插入IC卡",
							task.activity.amount, 60L, TimeUnit.SECONDS,
							new CardPaymentHandler(
									task.activity.cardReaderHelper,
									task.activity));
			// Checked only after startTransaction has returned.
			if (task.activity.connected) {
				Log.i("info", "进来了吗？9999999999");
				if (task.activity.swipeDialog != null
						&& task.activity.swipeDialog.isShowing()) {
					task.activity.swipeDialog.dismiss();
				}
			}
		} catch (Exception e) {
			// A timeout or any other exception resets the payment and reports the failure.
			if (e instanceof ProcessTimeoutException) {
				task.activity.onCardInfo("swipe failed:超时!");
				task.activity.clearPbocLock();
			} else {
				task.activity.onCardInfo("swipe failed:" + e.getMessage());
				task.activity.clearPbocLock();
			}
		}
	}
}
