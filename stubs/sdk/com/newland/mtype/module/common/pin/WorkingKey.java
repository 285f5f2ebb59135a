package com.newland.mtype.module.common.pin;

/**
 * Stand-in for the Newland device SDK's working key reference (no registry serves it): the index of a key loaded in
 * the device.
 */
public class WorkingKey {
	private final int index;

	public WorkingKey(int index) {
		this.index = index;
	}
}
