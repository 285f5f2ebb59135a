/*
 * Timer task that, each time it runs, sends a message with what 9 and no payload to the activity's
 * payHandler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import java.util.TimerTask;

class SendPollMessageTask extends TimerTask {
    final WaterEleCoalPayActy activity;

    SendPollMessageTask(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 9;
        activity.payHandler.sendMessage(msg);
    }
}
