package com.quarevel.pay.itron.ble;

import android.util.Log;

import com.itron.protol.android.CommandStateChangedListener;

/**
 * 艾创蓝牙刷卡器状态回调: logs only; the commands return their data directly.
 */
public class BleCallback implements CommandStateChangedListener {
	@Override
	public void onDeviceStateChanged(String state) {
		Log.i("info", "蓝牙刷卡器状态: " + state);
	}
}
