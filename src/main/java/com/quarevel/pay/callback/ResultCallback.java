/*
 * Single-method callback that receives an operation's result as an untyped Object.
 */
package com.quarevel.pay.callback;

public interface ResultCallback {
	public void onResult(Object result);
}
