package com.yunshua.reader;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import standin.SuppliedCard;

/**
 * Stand-in for the yunshua audio-jack stripe reader SDK's reader thread (no registry serves it).
 * Like the device, it reads only once a reader sits in the jack (a wired headset with microphone),
 * then broadcasts inside the app's package: ACTION_SWIPE_SUCCESS with the extra "message" = start
 * sentinel + track 2 (with '=') + end sentinel + check character, from the card the run supplies
 * (standin.SuppliedCard); with no card it waits the card window and broadcasts ACTION_TIME_OUT.
 */
public class SwipeReaderThread extends Thread {
	public static final String ACTION_SWIPE_SUCCESS = "com.yunshua.reader.DECODE_SUCCESS";
	public static final String ACTION_DEVICE_ERROR = "com.yunshua.reader.DEVICE_ERROR";
	public static final String ACTION_DECODE_ERROR = "com.yunshua.reader.DECODE_ERROR";
	public static final String ACTION_TIME_OUT = "com.yunshua.reader.TIME_OUT";

	private final Context context;
	private volatile boolean running;

	public SwipeReaderThread(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void prepare() {
		running = true;
	}

	@Override
	public void run() {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		try {
			while (running && !audio.isWiredHeadsetOn()) {
				Thread.sleep(50L);
			}
		} catch (InterruptedException e) {
			return;
		}
		if (!running) return;
		String track2 = SuppliedCard.track2();
		if (track2 == null) {
			if (SuppliedCard.awaitTimeout() && running) {
				broadcast(new Intent(ACTION_TIME_OUT));
			}
			return;
		}
		int lrc = 0;
		for (char c : track2.toCharArray()) lrc ^= (c - 0x30) & 0x0f;
		Intent intent = new Intent(ACTION_SWIPE_SUCCESS);
		intent.putExtra("message", ";" + track2 + "?" + Integer.toHexString(lrc).toUpperCase());
		broadcast(intent);
	}

	private void broadcast(Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public void stopReading() {
		running = false;
		interrupt();
	}

	public void stopReader() {
		stopReading();
	}

	public void stopRunning() {
		stopReading();
	}

	public void cancel() {
		stopReading();
	}
}
