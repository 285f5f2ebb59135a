/*
 * Contract for a card-reader device: init it with a context, connection parameters and a close
 * listener, then connect. After that it can read a swipe, a card or a full transaction, read a
 * PIN, and disconnect.
 */
package com.quarevel.pay.device;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.swiper.SwipResult;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public interface SwipDevice {
	SwipResult readSwipe(int cardMode);

	SwipResult readCard(String deviceType, long cardType, TimeUnit timeUnit);

	void connect() throws InterruptedException;

	void init(Context context, String lockKey, DeviceConnParams params, DeviceEventListener<ConnectionCloseEvent> deviceEventListener);

	/**
	 * Results arrive through swipeEmvListener rather than as a return value.
	 */
	void startTransaction(Context context, String deviceType, BigDecimal amount, long cardType, TimeUnit timeUnit, SwipeEmvListener swipeEmvListener);

	void readPin(String message, CardPaymentHandler listener);

	void disconnect();

	void clearScreen();

	DeviceConnParams getConnParams();

}
