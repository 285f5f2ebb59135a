package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's TransationTime (no registry serves it): one field of the
 * transaction information sent to the terminal.
 */
public class TransationTime {
	private String time;

	public void setTime(String time) {
		this.time = time;
	}
}
