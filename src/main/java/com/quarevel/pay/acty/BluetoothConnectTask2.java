/*
 * Runnable that asks the activity's bluetoothSwiper to connect to the device identified by the
 * activity's bluetoothUuid, logging entry first.
 */
package com.quarevel.pay.acty;

import android.util.Log;

/**
 * 蓝牙连接任务类
 */
class BluetoothConnectTask2 implements Runnable {
    private final WaterEleCoalPayActy activity;

    BluetoothConnectTask2(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("info", "bluetoothTools is come in");
        // Both fields are read when run() executes, not when the task is built, so values set on
        // the activity in between are the ones used.
        activity.bluetoothSwiper.connectDevice(activity.bluetoothUuid);
    }
}
