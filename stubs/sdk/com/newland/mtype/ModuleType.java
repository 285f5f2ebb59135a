package com.newland.mtype;

/**
 * Stand-in for the Newland device SDK's module kinds (no registry serves it).
 */
public enum ModuleType {
	COMMON_SWIPER, COMMON_ICCARD, COMMON_CARDREADER, COMMON_EMV, COMMON_ME11EMV, COMMON_KEYBOARD, COMMON_LCD
}
