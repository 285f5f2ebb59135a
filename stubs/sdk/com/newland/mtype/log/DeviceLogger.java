package com.newland.mtype.log;

import android.util.Log;

/**
 * Stand-in for the Newland device SDK's logger (no registry serves it); writes to the Android log.
 */
public class DeviceLogger {
	private final String tag;

	DeviceLogger(String tag) {
		this.tag = tag;
	}

	public void info(String message) {
		Log.i(tag, message);
	}

	public void warn(String message) {
		Log.w(tag, message);
	}
}
