package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's TransationCurrencyCode (no registry serves it): one field of the
 * transaction information sent to the terminal.
 */
public class TransationCurrencyCode {
	private String code;

	public void setCode(String code) {
		this.code = code;
	}
}
