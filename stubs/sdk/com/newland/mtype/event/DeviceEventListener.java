package com.newland.mtype.event;

import android.os.Handler;

/**
 * Stand-in for the Newland device SDK's event listener (no registry serves it): receives device events, with the
 * handler the listener names.
 */
public interface DeviceEventListener<T extends DeviceEvent> {
	void onEvent(T event, Handler handler);

	Handler getUIHandler();
}
