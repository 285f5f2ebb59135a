/*
 * Holds the state shared by a button countdown. CountdownTask decrements countdownSeconds on a
 * timer thread, and CountdownHandler updates the button until the count reaches zero.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

/**
 * 倒计时按钮辅助类
 *
 */
public class CountdownButton {
	
	public int countdownSeconds = 60;
	private Context context;
	Button button;
	String originalText;
	
	public CountdownButton(Context context, Button b, String originalText) {
		this.context = context;
		this.button = b;
		this.originalText = originalText;
	}
	
	// 定时器
	Timer timer;

	// 计时处理器
	final Handler handler = new CountdownHandler(this);;

	public void startCountdown() {
		// The daemon timer does not keep the process alive; it first fires after 100 ms and then
		// every 1000 ms.
		timer = new Timer(true);
		CountdownTask countdownTask = new CountdownTask(this);
		timer.schedule(countdownTask, 100, 1000);
	}
}
