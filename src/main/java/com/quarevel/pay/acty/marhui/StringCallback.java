/*
 * Callback that receives one String value as its result.
 */
package com.quarevel.pay.acty.marhui;

/**
 * 字符串参数的回调接口.
 */
public interface StringCallback {
	void onResult(String value);
}
