/*
 * Callback that receives a single int, named for an index change.
 */
package com.quarevel.pay.acty.marhui;

/**
 * int 参数的回调接口.
 */
public interface IntCallback {
	void onIndexChanged(int index);
}
