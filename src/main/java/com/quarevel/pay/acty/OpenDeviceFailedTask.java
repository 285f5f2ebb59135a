/*
 * UI-thread callback that dismisses the swipe dialog of the activity held by the failed
 * OpenBluetoothTask.
 */
package com.quarevel.pay.acty;

class OpenDeviceFailedTask implements Runnable {
	final OpenBluetoothTask task;

	OpenDeviceFailedTask(OpenBluetoothTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.dismissSwipeDialog();
	}
}
