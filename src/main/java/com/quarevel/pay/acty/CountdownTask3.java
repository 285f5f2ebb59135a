/*
 * TimerTask that lowers the activity's countdown by one on each run and posts message 100.
 * PayMethodHandler2 then redraws the resend label on its own thread.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask3 extends TimerTask{
    final ModifyPayMethodActy activity;

    CountdownTask3(ModifyPayMethodActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdown--;

        // 通知界面刷新倒计时
        Message hm = new Message();
        hm.what = 100;
        this.activity.handler.sendMessage(hm);
    }
}
