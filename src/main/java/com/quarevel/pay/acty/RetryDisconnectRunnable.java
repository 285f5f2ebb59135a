/*
 * Closes the activity's swipe dialog after BluetoothOpenRunnable fails to open the device.
 */
package com.quarevel.pay.acty;

class RetryDisconnectRunnable implements Runnable {
    final BluetoothOpenRunnable task;

    RetryDisconnectRunnable(BluetoothOpenRunnable task) {
        this.task = task;
    }

    public void run() {

        task.activity.dismissSwipeDialog();
    }
}
