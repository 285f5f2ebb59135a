/*
 * Runnable that builds a CardPaymentHandler from the activity's bluetoothSwiper and asks it to
 * request the PIN, printing and swallowing any exception it throws.
 */
package com.quarevel.pay.acty;

import com.quarevel.pay.device.CardPaymentHandler;

/**
 * 请求任务类
 */
class RequestTask implements Runnable {
    private final WaterEleCoalPayActy activity;

    RequestTask(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            CardPaymentHandler handler = new CardPaymentHandler(activity.bluetoothSwiper, activity);
            handler.requestPin();
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }
}
