/*
 * First step of a transaction, run on its own thread by startTransaction. It connects the reader,
 * sets the PBOC lock and resets the application step to 0. If the reader is connected, it parses
 * the amount, stores it on the activity and the application, and starts PollCardRunnable on
 * another thread.
 */
package com.quarevel.pay.acty;

import android.os.Looper;

import com.quarevel.pay.application.ContextApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class StartTransRunnable implements Runnable {
    final String amountText;
    final PbocActivity outer;

    StartTransRunnable(PbocActivity pbocactivity, String str) {
        this.outer = pbocactivity;
        this.amountText = str;
    }

    @Override
    public void run() {
        this.outer.cardReader.connect();
        this.outer.self.setPbocLock();
        Looper.prepare();
        ((ContextApplication) this.outer.getApplicationContext()).setStep(0);
        // If the reader is not connected, nothing more happens and the lock is cleared.
        if (this.outer.cardReader.isSwiperConnected()) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                // new BigDecimal keeps the typed scale, so "12.5" stays 12.5; text such as "" or
                // "12,5" throws NumberFormatException, which clears the lock without starting the
                // card poll.
                this.outer.amount = new BigDecimal(this.amountText);
                ((ContextApplication) this.outer.getApplicationContext()).setAmount(this.outer.amount);
                new Thread(new PollCardRunnable(this)).start();
            } catch (NumberFormatException e) {
                this.outer.self.clearPbocLock();
            }
        } else {
            this.outer.self.clearPbocLock();
        }
    }
}
