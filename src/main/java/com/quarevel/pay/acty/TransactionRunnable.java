/*
 * Creates a CardPaymentHandler for the activity's Bluetooth swiper and asks it to request the PIN;
 * any exception is only printed.
 */
package com.quarevel.pay.acty;

import com.quarevel.pay.device.CardPaymentHandler;

class TransactionRunnable implements Runnable {
    final WaterEleCoalPayActy activity;

    TransactionRunnable(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            CardPaymentHandler cardPayHandler = new CardPaymentHandler(
                    activity.bluetoothSwiper, activity);
            cardPayHandler.requestPin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
