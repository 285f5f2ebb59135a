package com.newland.mtype;

import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.keyboard.KeyBoard;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.external.me11.ME11External;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Newland device SDK's connected device (no registry serves it): its modules (card reader, stripe,
 * EMV, keyboard, screen; the ME11's external module) and the bundle the app attaches.
 */
public class Device {
	private final Map<ModuleType, Object> modules = new EnumMap<ModuleType, Object>(ModuleType.class);
	private final ME11External me11 = new ME11External();
	private Object bundle;

	public Device() {
		modules.put(ModuleType.COMMON_CARDREADER, new CardReader());
		modules.put(ModuleType.COMMON_SWIPER, new Swiper());
		EmvModule emv = new EmvModule();
		modules.put(ModuleType.COMMON_EMV, emv);
		modules.put(ModuleType.COMMON_ME11EMV, emv);
		modules.put(ModuleType.COMMON_KEYBOARD, new KeyBoard());
		modules.put(ModuleType.COMMON_LCD, new LCD());
	}

	public Object getStandardModule(ModuleType type) {
		return modules.get(type);
	}

	public Object getExModule(String name) {
		return "ME11_EXTERNAL".equals(name) ? me11 : null;
	}

	public void setBundle(Object bundle) {
		this.bundle = bundle;
	}

	public Object getBundle() {
		return bundle;
	}

	public void reset() {
	}

	/** The stand-in's reads run on the caller's thread and end by themselves: nothing to cancel. */
	public void cancelCurrentExecute() {
	}
}
