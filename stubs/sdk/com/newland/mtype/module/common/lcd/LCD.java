package com.newland.mtype.module.common.lcd;

/**
 * Stand-in for the Newland device SDK's screen module (no registry serves it).
 */
public class LCD {
	public void clearScreen() {
	}
}
