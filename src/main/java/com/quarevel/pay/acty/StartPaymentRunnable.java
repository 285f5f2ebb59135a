/*
 * First stage of a Bluetooth card payment. It connects the swiper, sets the PBOC lock and resets
 * the application step to 0. If the swiper is connected, it parses the amount, saves it on the
 * activity and the application, and starts PaymentSwipeRunnable on a new thread. A bad amount or
 * lost connection shows a prompt and clears the lock.
 */
package com.quarevel.pay.acty;

import android.os.Looper;

import com.quarevel.pay.application.ContextApplication;

import java.math.BigDecimal;

class StartPaymentRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final String amount;

    StartPaymentRunnable(WaterEleCoalPayActy activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    public void run() {
        activity.bluetoothSwiper.connect();
        activity.setPbocLock();
        // Looper.prepare gives this worker thread a looper, which Handler creation on it needs; a
        // second call on the same thread throws, so each run needs a fresh thread.
        Looper.prepare();
        ((ContextApplication) activity.getApplicationContext()).setStep(0);
        if (activity.bluetoothSwiper.isSwiperConnected()) {
            try {
                // new BigDecimal throws NumberFormatException for text such as "" or "12a", which
                // is caught below.
                activity.amount = new BigDecimal(amount);
                ((ContextApplication) activity.getApplicationContext())
                        .setAmount(activity.amount);
                activity.onCardInfo("请在蓝牙设备上刷卡或插入IC卡...");
                new Thread(new PaymentSwipeRunnable(this)).start();
            } catch (NumberFormatException e) {
                activity.onCardInfo("输入金额有误");
                activity.clearPbocLock();
            }
        } else {
            activity.onCardInfo("设备断开");
            activity.clearPbocLock();
        }
    }
}
