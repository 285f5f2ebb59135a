/*
 * Shuts down the bluetooth controller with Get_CommExit and then closeDevice; a null controller
 * means nothing happens.
 */
package com.quarevel.pay.acty;

class CloseDeviceTask implements Runnable {
	final IllegalPayActy activity;

	CloseDeviceTask(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.bleController != null) {
			activity.bleController.Get_CommExit();
			activity.bleController.closeDevice();
		}
	}
}
