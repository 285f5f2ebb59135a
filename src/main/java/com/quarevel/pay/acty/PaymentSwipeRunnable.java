/*
 * Second stage of a Bluetooth card payment started by StartPaymentRunnable. It reconnects the
 * swiper if needed and starts a 60-second transaction for the activity's amount, with a
 * CardPaymentHandler receiving the card events. If the PBOC lock is still set afterwards, the
 * swipe dialog is closed. A timeout or any other error is shown as a prompt and clears the lock.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.quarevel.pay.device.CardPaymentHandler;
import com.newland.mtype.ProcessTimeoutException;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

class PaymentSwipeRunnable implements Runnable {
    final StartPaymentRunnable outer;

    PaymentSwipeRunnable(StartPaymentRunnable outer) {
        this.outer = outer;
    }

    public void run() {
        if (!outer.activity.bluetoothSwiper.isSwiperConnected()) {
            outer.activity.bluetoothSwiper.connect();
        }
        try {
            // The prompt shows the amount with two decimals, so 12.5 becomes "12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            outer.activity.bluetoothSwiper.getSwiper()
                    .startTransaction(
                            outer.activity,
                            "交易金额为:" + df.format(outer.activity.amount)
                                    + "\n请刷卡或者插入IC卡", outer.activity.amount, 60,
                            TimeUnit.SECONDS, new CardPaymentHandler(
                            outer.activity.bluetoothSwiper, outer.activity));
            if (outer.activity.isPbocLocked()) {
                Log.i("info", "进来了吗？9999999999");
                if (outer.activity.swipeDialog != null
                        && outer.activity.swipeDialog.isShowing()) {
                    outer.activity.swipeDialog.dismiss();
                }
            }
        } catch (Exception e) {
            // Both branches clear the PBOC lock; only the prompt differs, with a timeout shown as
            // a fixed message instead of the exception text.
            if (e instanceof ProcessTimeoutException) {
                outer.activity.onCardInfo("swipe failed:" + "超时!");
                outer.activity.clearPbocLock();
            } else {
                outer.activity.onCardInfo("swipe failed:" + e.getMessage());
                outer.activity.clearPbocLock();
            }
        }
    }
}
