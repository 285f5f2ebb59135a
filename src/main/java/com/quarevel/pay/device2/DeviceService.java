/*
 * Contract for a card-payment terminal: set it up with init, connect, then read cards with
 * openCardReader or run an EMV transaction with startEmv2, and release it with disconnect and
 * destroy. Connection-close notifications reach the listener given to init, and
 * cancelCurrentCommand stops whatever command the terminal is running.
 */
package com.quarevel.pay.device2;

import android.content.Context;

import com.newland.me.DeviceManager.DeviceConnState;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.external.me11.ME11SwipResult;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public interface DeviceService {
	void init(Context context, String deviceAddress,
			DeviceConnParams connParams,
			DeviceEventListener<ConnectionCloseEvent> listener);

	void destroy();

	void connect() throws InterruptedException;

	DeviceConnState getConnState();

	void disconnect();

	void reset2();

	ME11SwipResult openCardReader(ModuleType[] moduleTypes,
			String message, byte[] data, long timeout,
			TimeUnit timeUnit);

	void startEmv2(BigDecimal amount, EmvListener emvListener);

	void cancelCurrentCommand();
}
