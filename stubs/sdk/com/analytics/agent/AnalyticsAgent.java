/*
 * Stand-in for the mobile analytics SDK (page views and custom events) that the app reports to.
 * The SDK is not served by any registry. This stand-in sends nothing anywhere: each call only
 * writes one log line.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsAgent {

	private static final String TAG = "AnalyticsAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> data) {
		Log.d(TAG, "onEvent " + eventId + " " + data);
	}

	public static void setLogEnabled(boolean enabled) {
		Log.d(TAG, "setLogEnabled " + enabled);
	}

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig " + context.getClass().getSimpleName());
	}
}
