/*
 * Ends an active card read when a broadcast with the INCOMING_CALL action arrives, and tells the
 * user to unplug the reader. The 200 ms pause runs before swipeReader is cleared, and the
 * reference is cleared even if the sleep is interrupted.
 */
package com.quarevel.pay.acty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 来电广播接收者
 */
class IncomingCallReceiver extends BroadcastReceiver {
	
	final IllegalPayActy activity;
	
	IncomingCallReceiver(IllegalPayActy activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.watchsmart.sd.INCOMING_CALL")) {
			activity.promptView.setText("有电话呼入，当前交易结束！请拔掉读卡器接听电话！");

			if (null != activity.swipeReader && activity.swipeReader.isAlive()) {
				// 结束当前的读卡
				activity.swipeReader.stopReader();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				activity.swipeReader = null;
			}
		}
	}
}
