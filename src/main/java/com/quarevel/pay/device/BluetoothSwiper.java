/*
 * Finds and connects a Bluetooth card swiper for a PbocActivity. The constructor registers
 * DeviceFoundReceiver for discovery broadcasts, which fills the devices list with no repeated
 * addresses. connectDevice clears that list and runs ConnectTask on a new thread to set swiper,
 * and disconnect runs DisconnectTask on another thread to clear it. isSwiperConnected only checks
 * whether swiper is set.
 */
package com.quarevel.pay.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.quarevel.pay.acty.PbocActivity;
import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙刷卡器
 */
public class BluetoothSwiper extends SwiperBase {
	int scanCount = 0;

	private DeviceManager deviceManager = ConnUtils.getDeviceManager();
	SwipDevice swiper = null;
	private BluetoothAdapter bluetoothAdapter;
	PbocActivity activity = null;
	String tag = PbocActivity.class.getName();
	private List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

	private final BroadcastReceiver deviceFoundReceiver = new DeviceFoundReceiver(this);

	public BluetoothSwiper(PbocActivity activity) {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		this.activity = activity;
		activity.registerReceiver(deviceFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
	}


	@Override
	public SwipDevice getSwiper() {
		return this.swiper;
	}

	public boolean hasDevice(String address) {

		for (DeviceInfo d : devices) {
			if (address.equals(d.address)) return true;
		}
		return false;
	}

	@Override
	public void connect() {
		try {
			// If ConnectTask has not set swiper yet, this call throws and is reported to the
			// activity like any other connection error.
			swiper.connect();
		} catch (Exception e) {
			e.printStackTrace();
			activity.onCardInfo("蓝牙链接异常,请检查设备或重新连接...");
		}

	}

	public void connectDevice(String deviceAdd) {
		// A connection starts only with the adapter enabled; otherwise the user is asked to turn
		// Bluetooth on and nothing else happens.
		if (bluetoothAdapter.isEnabled()) {
			if (devices != null) devices.clear();
			new Thread(new ConnectTask(this, deviceAdd)).start();
		} else {
			activity.showAlert(activity, "亲,请先打开您的蓝牙设备!!!");
		}

	}

	public List<DeviceInfo> getDevices() {
		return devices;
	}

	public void disconnect() {
		new Thread(new DisconnectTask(this)).start();

	}

	public boolean isSwiperConnected() {
		return swiper != null ? true : false;
	}

	public BroadcastReceiver getReceiver() {
		return this.deviceFoundReceiver;
	}
}
