/*
 * Background job that asks the activity's card reader helper to connect to the device named by the
 * activity's stored bluetoothUuid.
 */
package com.quarevel.pay.acty;

import android.util.Log;

class BluetoothConnectTask implements Runnable {
	final IllegalPayActy activity;

	BluetoothConnectTask(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i("info", "bluetoothTools is come in");
		activity.cardReaderHelper.connectDevice(activity.bluetoothUuid);
	}
}
