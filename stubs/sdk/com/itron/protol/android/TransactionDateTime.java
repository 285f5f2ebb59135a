package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's TransactionDateTime (no registry serves it): one field of the
 * transaction information sent to the terminal.
 */
public class TransactionDateTime {
	private String dateTime;

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
