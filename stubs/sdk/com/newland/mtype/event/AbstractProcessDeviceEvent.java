package com.newland.mtype.event;

/**
 * Stand-in for the Newland device SDK's result event of a device process (no registry serves it): success, user
 * cancel, or the exception that ended it.
 */
public abstract class AbstractProcessDeviceEvent implements DeviceEvent {
	private final boolean success;
	private final boolean userCanceled;
	private final Throwable exception;

	protected AbstractProcessDeviceEvent(boolean success, boolean userCanceled, Throwable exception) {
		this.success = success;
		this.userCanceled = userCanceled;
		this.exception = exception;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isUserCanceled() {
		return userCanceled;
	}

	public Throwable getException() {
		return exception;
	}
}
