/*
 * Runnable that requests violation provinces for the index and the activity's channelCode through
 * ApiRequests. It posts the raw reply to the activity's handler with what = 1, the province branch
 * of ProvinceQueryHandler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class ProvinceQueryTask implements Runnable {

    public void run() {

        String resultstr = ApiRequests.getViolationProvinces(this.index, activity.channelCode);

        Message message = new Message();

        message.what = 1;

        message.obj = resultstr;

        activity.handler.sendMessage(message);

    }

    final int index;
    final BillInfoSureActy activity;

    ProvinceQueryTask(BillInfoSureActy activity_, int index_) {
        super();
        this.activity = activity_;
        this.index = index_;
    }

}
