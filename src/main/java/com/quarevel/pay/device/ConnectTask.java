/*
 * Background job that opens the Bluetooth connection for one address, stores the resulting device
 * in the owner's swiper field and then marks the activity connected.
 */
package com.quarevel.pay.device;

import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

class ConnectTask implements Runnable {
	final BluetoothSwiper owner;
	final String address;

	ConnectTask(BluetoothSwiper swiper, String deviceAdd) {
		this.owner = swiper;
		this.address = deviceAdd;
	}

	@Override
	public void run() {
		DeviceConnector connector = new DeviceConnector(owner.activity);
		owner.swiper = connector.connect("com.newland.me.ME3xDriver", new BlueToothV100ConnParams(address));
		owner.activity.connected = true;
	}
}
