package com.newland.mtype.module.common.emv;

import com.newland.mtype.ProcessTimeoutException;

import java.math.BigDecimal;

import standin.SuppliedCard;

/**
 * Stand-in for the Newland device SDK's EMV controller (no registry serves it). startEmv runs the chip transaction of
 * the card the run supplies (standin.SuppliedCard): onRequestOnline with its data, then
 * onEmvFinished; no chip card: onError with a time-out; an exception from the listener: onError.
 */
public class EmvTransController {
	private final EmvControllerListener listener;
	private volatile boolean cancelled;

	EmvTransController(EmvControllerListener listener) {
		this.listener = listener;
	}

	public void startEmv(BigDecimal amount, BigDecimal cashback, boolean forceOnline) {
		cancelled = false;
		if (!SuppliedCard.chip()) {
			listener.onError(this, new ProcessTimeoutException("no chip card"));
			return;
		}
		EmvTransInfo info = new EmvTransInfo();
		try {
			listener.onRequestOnline(this, info);
		} catch (Exception e) {
			listener.onError(this, e);
			return;
		}
		if (!cancelled) {
			listener.onEmvFinished(true, info);
		}
	}

	public void cancelEmv() {
		cancelled = true;
	}
}
