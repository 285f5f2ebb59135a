package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * Stand-in for the Newland device SDK's card-reader-opened event (no registry serves it): which reader (stripe or
 * chip) saw the card.
 */
public class OpenCardReaderEvent extends AbstractProcessDeviceEvent {
	private final ModuleType[] openedCardReaders;

	public OpenCardReaderEvent(ModuleType[] openedCardReaders, Throwable exception) {
		super(exception == null, false, exception);
		this.openedCardReaders = openedCardReaders;
	}

	public ModuleType[] getOpenedCardReaders() {
		return openedCardReaders;
	}
}
