package com.quarevel.pay.card;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备列表项: the list shows the name, the selection gives the device.
 */
public class BluetoothDeviceItem {
	private final String name;
	private final BluetoothDevice device;

	public BluetoothDeviceItem(String name, BluetoothDevice device) {
		this.name = name;
		this.device = device;
	}

	public BluetoothDeviceItem(String name, String address) {
		this(name, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	@Override
	public String toString() {
		return name;
	}
}
