/*
 * Name and address pair for one Bluetooth device, as collected by DeviceFoundReceiver.
 */
package com.quarevel.pay.device;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
	public String name = "";
	public String address = "";
	private List<DeviceInfo> children = new ArrayList<DeviceInfo>();

	public DeviceInfo(String name, String address) {
		this.name = name;
		this.address = address;
	}
}
