/*
 * Timer tick that decrements the shared countdown on the timer thread and posts what = 1, so the
 * button is changed only on the handler's thread.
 */
package com.quarevel.pay.util;

import android.os.Message;

import java.util.TimerTask;

/**
 * 计时
 * 
 *
 */
class CountdownTask extends TimerTask {
	final CountdownButton owner;
	CountdownTask(CountdownButton investTabActivityHelper) {
		this.owner = investTabActivityHelper;
		
	}
	@Override
	public void run() {
		owner.countdownSeconds--;
		Message msg = owner.handler.obtainMessage();
		msg.what = 1;
		owner.handler.sendMessage(msg);
	}
}
