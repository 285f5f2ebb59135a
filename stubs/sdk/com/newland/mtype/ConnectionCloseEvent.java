package com.newland.mtype;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * Stand-in for the Newland device SDK's connection-closed event (no registry serves it): success = closed by the
 * app, failed = the link broke.
 */
public class ConnectionCloseEvent extends AbstractProcessDeviceEvent {
	public ConnectionCloseEvent(boolean success, Throwable exception) {
		super(success, false, exception);
	}

	public boolean isFailed() {
		return !isSuccess();
	}

	public String getEventName() {
		return "connection closed" + (isSuccess() ? "" : ": " + getException());
	}
}
