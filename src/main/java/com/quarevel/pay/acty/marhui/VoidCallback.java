/*
 * Callback with no arguments, run through execute.
 */
package com.quarevel.pay.acty.marhui;

/**
 * 不需要带参的回调接口.
 */
public interface VoidCallback {
	void execute();
}
