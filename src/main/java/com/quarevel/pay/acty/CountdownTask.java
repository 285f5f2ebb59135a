/*
 * Timer tick that lowers acty.countdownSeconds on the timer thread, then posts message 100 so the
 * handler updates the button on its own thread.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
	final FindUserPwdActy acty;

	CountdownTask(FindUserPwdActy acty){
		this.acty = acty;
	}

	@Override
	public void run() {
		acty.countdownSeconds--;
		
		Message msg = new Message();
		msg.what = 100;
		acty.handler.sendMessage(msg);
	}
}
