/*
 * Sends both strings and the activity's deviceId to ApiRequests.checkWithdrawCash and posts the
 * raw response to the activity's handler as what = 5, which lets the handler tell it apart from
 * other replies.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class QueryByTwoStringsTask implements Runnable {
    final ConsumeActy activity;
    final String first;
    final String second;

    QueryByTwoStringsTask(ConsumeActy activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        final String resStr = ApiRequests.checkWithdrawCash(first, second, activity.deviceId);

        Message msg = new Message();
        msg.what = 5;
        msg.obj = resStr;
        activity.handler.sendMessage(msg);
    }
}
