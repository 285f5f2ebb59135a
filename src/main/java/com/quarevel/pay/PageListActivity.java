/*
 * Holds one int constant, ONE, whose literal 1 is copied into any class that reads it.
 */
package com.quarevel.pay;

public final class PageListActivity {
	public static final int ONE=1;
}
