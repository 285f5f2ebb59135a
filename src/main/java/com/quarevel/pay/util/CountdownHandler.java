/*
 * Runs on the looper of the thread that built the CountdownButton and applies each timer tick to
 * that shared button.
 */
package com.quarevel.pay.util;

import android.os.Handler;
import android.os.Message;

/**
 * 计时处理器
 * 
 *
 */
class CountdownHandler extends Handler {
	final CountdownButton owner;
	private int[] location;
	private int buttonY;
		CountdownHandler(CountdownButton investTabActivityHelper) {
		this.owner = investTabActivityHelper;
	}
		
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 如果倒计时不为0
			if (owner.countdownSeconds > 0) {
				// 设定按钮不可用
				owner.button.setEnabled(false);
				location = new int[2];  
				owner.button.getLocationOnScreen(location);  
				buttonY = location[1];
				// The countdown text is set only when the button's top is more than 120 px down
				// the screen, but the smaller text size is applied either way.
				if(buttonY>120){
					owner.button.setText(owner.countdownSeconds + "秒后重新发送");
				}
				owner.button.setTextSize(10);
			} else {
				// 否则停止倒计时并重置按钮文字
				owner.timer.cancel();
				owner.button.setEnabled(true);
				
				owner.button.setText(owner.originalText);
				owner.button.setTextSize(14);
			}
			break;
		}
	}
}
