package com.quarevel.pay.util;

import android.util.Log;

/**
 * 日志开关
 */
public class LogUtils {

	public static boolean enabled = true;

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
}
