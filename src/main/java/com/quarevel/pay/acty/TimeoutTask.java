/*
 * Timer job that sends a message with what 9 to the activity's handler each time it fires.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
	final IllegalPayActy activity;

	TimeoutTask(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 9;
		activity.handler.sendMessage(msg);
	}
}
