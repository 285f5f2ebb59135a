/*
 * Runs on the UI thread after FastOrderRunnable has stored the order. It opens
 * MarhuiRechargeKJZFActivity with the amount in fen under Money and with the merchant order id.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.util.Log;

class StartRechargeRunnable implements Runnable {

    final FastOrderRunnable orderRunnable;

    StartRechargeRunnable(FastOrderRunnable orderRunnable) {
        this.orderRunnable = orderRunnable;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("Money", orderRunnable.clickListener.activity.amountInCents);
        intent.putExtra("merchantOrderId", orderRunnable.clickListener.activity.merchantOrderId);
        // The log shows the yuan text still in moneyEdit, not the fen value placed in the intent.
        Log.i("Money", "传值" + orderRunnable.clickListener.activity.moneyEdit.getText().toString());
        intent.setClass(orderRunnable.clickListener.activity, MarhuiRechargeKJZFActivity.class);
        orderRunnable.clickListener.activity.startActivity(intent);
    }
}
