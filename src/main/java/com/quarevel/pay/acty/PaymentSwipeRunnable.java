package com.quarevel.pay.acty;

import android.util.Log;

import com.quarevel.pay.device.CardPaymentHandler;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ProcessTimeoutException;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

class PaymentSwipeRunnable implements Runnable {
    final StartPaymentRunnable outer;

    PaymentSwipeRunnable(StartPaymentRunnable outer) {
        this.outer = outer;
    }

    public void run() {
        if (!outer.activity.deviceManager.isConnected()) {
            outer.activity.deviceManager.connect();
        }
        try {
            DecimalFormat df = new DecimalFormat("#.00");
            outer.activity.deviceManager.getController()
                    .swipeCard(
                            outer.activity,
                            "交易金额为:" + df.format(outer.activity.payAmount)
                                    + "\n请刷卡或者插入IC卡", outer.activity.payAmount, 60,
                            TimeUnit.SECONDS, new CardPaymentHandler(
                            outer.activity.deviceManager, outer.activity));
            if (outer.activity.isPbocLocked()) {
                Log.i("info", "进来了吗？9999999999");
                if (outer.activity.swipeDialog != null
                        && outer.activity.swipeDialog.isShowing()) {
                    outer.activity.swipeDialog.dismiss();
                }
            }
        } catch (Exception e) {
            if (e instanceof ProcessTimeoutException) {
                outer.activity.onCardInfo("swipe failed:" + "超时!");
                outer.activity.clearPbocLock();
            } else if (e instanceof DeviceRTException) {
            }
        }
    }
}
