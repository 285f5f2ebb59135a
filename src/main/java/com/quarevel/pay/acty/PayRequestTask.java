/*
 * Sends a utility request built from the pay type, order number, amount, extra value and the
 * activity's device id, then passes the raw reply string to the activity's handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class PayRequestTask implements Runnable {
    final WaterElectricCoalActy acty;
    final String payType;
    final String orderNo;
    final String amount;
    final String extra;

    PayRequestTask(WaterElectricCoalActy acty, String payType, String orderNo, String amount, String extra) {
        this.acty = acty;
        this.payType = payType;
        this.orderNo = orderNo;
        this.amount = amount;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The message is built only after this call returns, so the handler always gets a finished
        // reply. what = 3 lets the handler tell this reply apart from the search reply, which is
        // tagged 4.
        String result = ApiRequests.getUtilityInstList(payType, acty.deviceId, orderNo, amount, extra);
        Message message = new Message();
        message.what = 3;
        message.obj = result;
        acty.handler.sendMessage(message);
    }
}
