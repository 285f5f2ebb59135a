package com.newland.mtype;

/**
 * Stand-in for the Newland device SDK's "device not connected" error (no registry serves it).
 */
public class DeviceOutofLineException extends RuntimeException {
	public DeviceOutofLineException(String message) {
		super(message);
	}
}
