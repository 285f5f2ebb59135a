package com.itron.android.lib;

/**
 * Stand-in for the itron SDK's logger (no registry serves it): one per class, with a debug switch.
 */
public class Logger {
	private final Class<?> owner;
	private boolean debug;

	private Logger(Class<?> owner) {
		this.owner = owner;
	}

	public static Logger getInstance(Class<?> owner) {
		return new Logger(owner);
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
