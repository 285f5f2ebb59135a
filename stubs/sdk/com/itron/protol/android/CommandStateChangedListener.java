package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's callback interface (no registry serves it): the terminal's
 * link state, reported while commands run.
 */
public interface CommandStateChangedListener {
	void onDeviceStateChanged(String state);
}
