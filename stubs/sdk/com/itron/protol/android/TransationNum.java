package com.itron.protol.android;

/**
 * Stand-in for the itron protocol SDK's TransationNum (no registry serves it): one field of the
 * transaction information sent to the terminal.
 */
public class TransationNum {
	private String num;

	public void setNum(String num) {
		this.num = num;
	}
}
