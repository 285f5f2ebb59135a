/*
 * Requests a page of the added-value transaction list for three strings, the activity's deviceId
 * and a start/end pair, then posts the raw response to the activity's handler as what = 1.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class TradeListQueryTask implements Runnable {
    final ConsumeActy activity;
    final String first;
    final String second;
    final String third;
    final int pageStart;
    final int pageEnd;

    TradeListQueryTask(ConsumeActy activity, String first, String second, String third, int pageStart, int pageEnd) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.pageStart = pageStart;
        this.pageEnd = pageEnd;
    }

    @Override
    public void run() {
        final String resStr = ApiRequests.getAddedValueTransactionList(first, second, third, activity.deviceId, pageStart, pageEnd);

        Message msg = new Message();
        // Shares what = 1 with TradeListAltQueryTask, so the handler receives both lists under the
        // same code.
        msg.what = 1;
        msg.obj = resStr;
        activity.handler.sendMessage(msg);
    }
}
