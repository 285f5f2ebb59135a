/*
 * Worker-thread step that connects the reader if needed. It then starts the reader's transaction
 * for PbocActivity.amount with a 60-second timeout, a prompt showing the amount to two decimals,
 * and a CardPaymentHandler built from the reader and the activity.
 */
package com.quarevel.pay.acty;

import com.quarevel.pay.device.CardPaymentHandler;
import com.newland.mtype.ProcessTimeoutException;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

class PollCardRunnable implements Runnable {
    final StartTransRunnable outer;

    PollCardRunnable(StartTransRunnable startTransRunnable) {
        this.outer = startTransRunnable;
    }

    @Override
    public void run() {
        // connect is called only when isSwiperConnected reports false, so an open link is reused.
        if (!this.outer.outer.cardReader.isSwiperConnected()) {
            this.outer.outer.cardReader.connect();
        }
        try {
            // "0.00" formats 12.5 as "12.50" and 0.5 as "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            CardPaymentHandler cardPaymentHandler = new CardPaymentHandler(this.outer.outer.cardReader, this.outer.outer.self);
            this.outer.outer.cardReader.getSwiper().startTransaction(this.outer.outer.self, "交易金额为:" + decimalFormat.format(this.outer.outer.amount) + "\n请刷卡或者插入IC卡", this.outer.outer.amount, 60, TimeUnit.SECONDS, cardPaymentHandler);
        } catch (Exception e) {
            // Any failure clears the PBOC lock so the transaction can be started again.
            if (e instanceof ProcessTimeoutException) {
                // A timeout clears the lock without printing a stack trace.
                this.outer.outer.self.clearPbocLock();
            } else {
                // device and other errors are logged
                e.printStackTrace();
                this.outer.outer.self.clearPbocLock();
            }
        }
    }
}
