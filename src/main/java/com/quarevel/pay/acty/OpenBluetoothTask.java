/*
 * Opens the bluetooth card reader at deviceAddress and, when openDevice returns 0 and the terminal
 * type is non-negative, passes extra to activity.handleTrade. Every other outcome posts
 * OpenDeviceFailedTask to the UI thread to dismiss the swipe dialog.
 */
package com.quarevel.pay.acty;

import android.util.Log;

class OpenBluetoothTask implements Runnable {
	final IllegalPayActy activity;
	final String deviceAddress;
	final String extra;

	OpenBluetoothTask(IllegalPayActy activity, String deviceAddress,
			String extra) {
		this.activity = activity;
		this.deviceAddress = deviceAddress;
		this.extra = extra;
	}

	@Override
	public void run() {
		// Any return value other than 0 counts as a failed open.
		if (activity.bleController.openDevice(deviceAddress) == 0) {
			int terType = activity.bleController.getTerminalType();
			Log.i("info", "看看艾创蓝牙进来了没?");
			// A negative terminal type runs no trade and dismisses the swipe dialog on the UI thread.
			if (terType >= 0) {
				Log.i("info", "看看艾创蓝牙进来了5555没?" + deviceAddress);
				activity.handleTrade(extra);
			} else {
				activity.runOnUiThread(new OpenDeviceFailedTask(this));
			}
		} else {
			activity.runOnUiThread(new OpenDeviceFailedTask(this));
		}
	}
}
