/*
 * Broadcast receiver that, on the INCOMING_CALL action, tells the user the transaction is over and
 * stops the activity's running reader thread; other actions are ignored.
 */
package com.quarevel.pay.acty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 来电接收器
 */
class IncomingCallReceiver3 extends BroadcastReceiver {
    private final WaterEleCoalPayActy activity;

    IncomingCallReceiver3(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() must be non-null here, since equals is called on it.
        if (intent.getAction().equals("com.watchsmart.sd.INCOMING_CALL")) {
            activity.swipePromptView.setText("有电话呼入，当前交易结束！请拔掉读卡器接听电话！");
            
            // A null or finished thread is left alone; only a live one is stopped, given a 200 ms
            // pause, and then dropped from the activity.
            if (activity.readerThread != null && activity.readerThread.isAlive()) {
                activity.readerThread.stopReading();
                
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                activity.readerThread = null;
            }
        }
    }
}
