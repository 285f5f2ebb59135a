/*
 * Fetches transaction detail for the given payload and mode together with the activity's deviceId,
 * and posts the raw response to the activity's handler as what = 2.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class KeyedQueryTask implements Runnable {
    final ConsumeActy activity;
    final String payload;
    final int mode;

    KeyedQueryTask(ConsumeActy activity, String payload, int mode) {
        this.activity = activity;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public void run() {
        final String resStr = ApiRequests.getTransactionDetail(payload, activity.deviceId, mode);

        Message msg = new Message();
        msg.what = 2;
        msg.obj = resStr;
        activity.handler.sendMessage(msg);
    }
}
