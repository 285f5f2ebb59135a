package com.newland.mtype.module.common.emv;

/**
 * Stand-in for the Newland device SDK's EMV process listener (no registry serves it): the chip transaction's steps.
 */
public interface EmvControllerListener {
	void onEmvFinished(boolean success, EmvTransInfo info);

	void onError(EmvTransController controller, Exception exception);

	void onFallback(EmvTransInfo info);

	void onRequestOnline(EmvTransController controller, EmvTransInfo info) throws Exception;

	void onRequestPinEntry(EmvTransController controller, EmvTransInfo info);

	void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info);

	void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info);
}
