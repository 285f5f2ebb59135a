package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's TransationType (no registry serves it): one field of the
 * transaction information sent to the terminal.
 */
public class TransationType {
	private String type;

	public void setType(String type) {
		this.type = type;
	}
}
