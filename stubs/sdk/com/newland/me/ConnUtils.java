package com.newland.me;

/**
 * Stand-in for the Newland device SDK's entry point (no registry serves it): the one device manager of the process.
 */
public class ConnUtils {
	private static final DeviceManager MANAGER = new DeviceManager();

	public static DeviceManager getDeviceManager() {
		return MANAGER;
	}
}
