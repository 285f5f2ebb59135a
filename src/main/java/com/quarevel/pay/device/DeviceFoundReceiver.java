/*
 * Collects Bluetooth devices reported by discovery into the owning BluetoothSwiper's list, one
 * entry per address.
 */
package com.quarevel.pay.device;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceFoundReceiver extends BroadcastReceiver {
	final BluetoothSwiper owner;

	DeviceFoundReceiver(BluetoothSwiper bluetoothSwiper) {
		this.owner = bluetoothSwiper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Broadcasts with any other action are ignored.
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			if (!owner.hasDevice(device.getAddress())) {
				// Devices without a name are listed under their address, so each entry still has
				// text to show.
				DeviceInfo deviceInfo = new DeviceInfo(device.getName() == null ? device.getAddress() : device.getName(), device.getAddress());
				owner.getDevices().add(deviceInfo);
			}
		}
	}
}
