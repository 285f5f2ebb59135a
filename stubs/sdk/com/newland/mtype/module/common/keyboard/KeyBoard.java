package com.newland.mtype.module.common.keyboard;

import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.lcd.DispType;

import java.util.concurrent.TimeUnit;

import standin.SuppliedCard;

/**
 * Stand-in for the Newland device SDK's PIN pad (no registry serves it): readPwd reports the PIN of the card the run
 * supplies (standin.SuppliedCard) in a KeyBoardReadingEvent; no PIN supplied = cancelled (null).
 */
public class KeyBoard {
	public void readPwd(DispType type, String prompt, String extra, int minLen, int maxLen, long timeout,
			TimeUnit unit, DeviceEventListener<KeyBoardReadingEvent<String>> listener) {
		listener.onEvent(new KeyBoardReadingEvent<String>(SuppliedCard.pin()), listener.getUIHandler());
	}
}
