/*
 * Runs a withdrawal request and hands the raw response string to the activity's handler as a
 * message with what = 12, so the handler can act on it on its own thread.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class BillPayQueryTask implements Runnable {
    final ConsumeActy activity;
    final String text;
    final double amount;
    final double rate;
    final String remark;
    final String targetCode;
    final String sourceCode;

    BillPayQueryTask(ConsumeActy activity, String text, double amount, double rate, String remark, String targetCode, String sourceCode) {
        this.activity = activity;
        this.text = text;
        this.amount = amount;
        this.rate = rate;
        this.remark = remark;
        this.targetCode = targetCode;
        this.sourceCode = sourceCode;
    }

    @Override
    public void run() {
        // All six request values pass straight through to ApiRequests.withdrawCash in constructor
        // order; none is checked here.
        final String resStr = ApiRequests.withdrawCash(text, amount, rate, remark, targetCode, sourceCode);

        Message msg = new Message();
        msg.what = 12;
        msg.obj = resStr;
        activity.handler.sendMessage(msg);
    }
}
