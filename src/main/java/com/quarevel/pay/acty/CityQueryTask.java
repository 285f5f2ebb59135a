/*
 * Runnable that fetches violation cities for the index, the activity's channelCode and the text
 * through ApiRequests. It posts the raw result to the activity's handler with what = 2, the code
 * ProvinceQueryHandler parses as a city reply.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class CityQueryTask implements Runnable {

    public void run() {

        String resultstr = ApiRequests.getViolationCities(this.index, activity.channelCode, this.text);
        Message message = new Message();
        message.what = 2;
        message.obj = resultstr;

        activity.handler.sendMessage(message);

    }

    final int index;
    final String text;
    final BillInfoSureActy activity;

    CityQueryTask(BillInfoSureActy activity_, int index_, String text_) {
        super();
        this.activity = activity_;
        this.index = index_;
        this.text = text_;
    }

}
