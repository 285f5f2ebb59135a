package com.newland.mtype;

/**
 * Stand-in for the Newland device SDK's device error (no registry serves it): an error code and a message.
 */
public class DeviceRTException extends RuntimeException {
	private final int code;

	public DeviceRTException(int code, String message) {
		super(message);
		this.code = code;
	}

	public DeviceRTException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
