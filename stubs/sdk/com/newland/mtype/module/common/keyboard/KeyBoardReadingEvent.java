package com.newland.mtype.module.common.keyboard;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * Stand-in for the Newland device SDK's keyboard input event (no registry serves it): what the card holder typed.
 */
public class KeyBoardReadingEvent<T> extends AbstractProcessDeviceEvent {
	private final T rslt;

	public KeyBoardReadingEvent(T rslt) {
		super(rslt != null, rslt == null, null);
		this.rslt = rslt;
	}

	public T getRslt() {
		return rslt;
	}
}
