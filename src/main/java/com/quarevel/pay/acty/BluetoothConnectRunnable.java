/*
 * Asks the activity's Bluetooth swiper to connect to the saved bluetoothUuid, and skips the call
 * when that value is null or empty.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

class BluetoothConnectRunnable implements Runnable {
    final WaterEleCoalPayActy activity;

    BluetoothConnectRunnable(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        if (!TextUtils.isEmpty(activity.bluetoothUuid)) {
            activity.bluetoothSwiper.connectDevice(activity.bluetoothUuid);
        }
    }
}
