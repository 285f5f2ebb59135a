package com.newland.mtype.module.common.emv;

/**
 * Stand-in for the Newland device SDK's EMV module (no registry serves it).
 */
public class EmvModule {
	private OnlinePinConfig onlinePinConfig;

	public EmvTransController getEmvTransController(EmvControllerListener listener) {
		return new EmvTransController(listener);
	}

	public void setOnlinePinConfig(OnlinePinConfig onlinePinConfig) {
		this.onlinePinConfig = onlinePinConfig;
	}
}
