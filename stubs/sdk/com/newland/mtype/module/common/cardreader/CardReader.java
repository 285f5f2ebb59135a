package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEventListener;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.SuppliedCard;

/**
 * Stand-in for the Newland device SDK's card reader module (no registry serves it): waits for a card and tells which of
 * the asked readers saw it (chip when the supplied card has chip data and a chip read was asked,
 * else stripe; see standin.SuppliedCard). With no card it waits the card window and fails with
 * ProcessTimeoutException (thrown, or in the event).
 */
public class CardReader {
	public ModuleType[] openCardReader(String message, ModuleType[] types, long timeout, TimeUnit unit) {
		if (!SuppliedCard.present()) {
			SuppliedCard.awaitTimeout();
			throw new ProcessTimeoutException("card reader time out");
		}
		return new ModuleType[] { seen(types) };
	}

	public void openCardReader(String message, ModuleType[] types, long timeout, TimeUnit unit,
			DeviceEventListener<OpenCardReaderEvent> listener) {
		OpenCardReaderEvent event;
		try {
			event = new OpenCardReaderEvent(openCardReader(message, types, timeout, unit), null);
		} catch (RuntimeException e) {
			event = new OpenCardReaderEvent(null, e);
		}
		listener.onEvent(event, listener.getUIHandler());
	}

	static ModuleType seen(ModuleType[] types) {
		boolean chipAsked = Arrays.asList(types).contains(ModuleType.COMMON_ICCARD);
		return SuppliedCard.chip() && chipAsked ? ModuleType.COMMON_ICCARD : ModuleType.COMMON_SWIPER;
	}

	public void closeCardReader() {
	}

	public void cancelCardRead() {
	}
}
