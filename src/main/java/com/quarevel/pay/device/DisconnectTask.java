/*
 * Background job that disconnects the owner's swiper and clears the reference; if disconnect
 * throws, the error is logged and swiper stays set.
 */
package com.quarevel.pay.device;

import android.util.Log;

class DisconnectTask implements Runnable {
	final BluetoothSwiper owner;

	DisconnectTask(BluetoothSwiper swiper) {
		this.owner = swiper;
	}

	@Override
	public void run() {
		try {
			if (this.owner.swiper != null) {
				this.owner.swiper.disconnect();
				owner.swiper = null;
			}
		} catch (Exception e) {
			Log.e(owner.tag, "deleteCSwiper failed!", e);
		}
	}
}
