package com.newland.mtype.log;

/**
 * Stand-in for the Newland device SDK's logger factory (no registry serves it).
 */
public class DeviceLoggerFactory {
	public static DeviceLogger getLogger(Class<?> owner) {
		return new DeviceLogger(owner.getSimpleName());
	}
}
