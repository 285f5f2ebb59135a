/*
 * Opens a Bluetooth link to one device through the activity's commandController and, on success,
 * passes the device name to the activity's swipe-data processing.
 */
package com.quarevel.pay.acty;

import android.util.Log;

class BluetoothOpenRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final String deviceAddress;
    final String deviceName;

    BluetoothOpenRunnable(WaterEleCoalPayActy activity, String deviceAddress, String deviceName) {
        this.activity = activity;
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
    }

    public void run() {
        // 打开安卓蓝牙连接
        int ret = activity.commandController.openDevice(deviceAddress);
        // A non-zero result means the open failed, and the swipe dialog is then closed on the UI
        // thread by RetryDisconnectRunnable.
        if (0 != ret) {
            activity.runOnUiThread(new RetryDisconnectRunnable(this));
        } else {
            int swipeStatus = activity.commandController.getTerminalType();
            Log.i("info", "看看艾创蓝牙进来了没?");
            // A negative terminal type stops the flow here, and nothing further is done.
            if (swipeStatus >= 0) {
                Log.i("info", "看看艾创蓝牙进来了5555没?"+deviceAddress);
                activity.processSwipeData(deviceName);
            }
        }
    }
}
