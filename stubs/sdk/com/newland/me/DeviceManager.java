package com.newland.me;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

/**
 * Stand-in for the Newland device SDK's device manager (no registry serves it). connect links the device the way the
 * params say: Bluetooth needs the adapter on and a valid address, the audio port needs a reader in
 * the jack (a wired headset); otherwise it throws DeviceRTException. disconnect reports a
 * ConnectionCloseEvent to the listener given to init.
 */
public class DeviceManager {
	public enum DeviceConnState {
		CONNECTED, DISCONNECTED
	}

	private Context context;
	private DeviceConnParams params;
	private DeviceEventListener<ConnectionCloseEvent> listener;
	private volatile Device device;

	DeviceManager() {
	}

	public void init(Context context, String driver, DeviceConnParams params,
			DeviceEventListener<ConnectionCloseEvent> listener) {
		this.context = context;
		this.params = params;
		this.listener = listener;
	}

	public void connect() throws InterruptedException {
		if (params instanceof BlueToothV100ConnParams) {
			String address = ((BlueToothV100ConnParams) params).getAddress();
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter == null || !adapter.isEnabled() || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
				throw new DeviceRTException(-1, "bluetooth device connect failed: " + address);
			}
		} else {
			AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (!audio.isWiredHeadsetOn()) {
				throw new DeviceRTException(-1, "audio device not plugged in");
			}
		}
		device = new Device();
	}

	public void disconnect() {
		if (device != null) {
			device = null;
			if (listener != null) {
				listener.onEvent(new ConnectionCloseEvent(true, null), listener.getUIHandler());
			}
		}
	}

	public void destroy() {
		device = null;
	}

	public Device getDevice() {
		return device;
	}

	public DeviceConnState getDeviceConnState() {
		return device != null ? DeviceConnState.CONNECTED : DeviceConnState.DISCONNECTED;
	}
}
