/*
 * Converts a string to a long once, at construction: blank input gives 0, and anything else goes
 * through AppUtils.toInt.
 */
package com.quarevel.pay.borrow;

import com.quarevel.pay.util.AppUtils;

/**
 * Simple wrapper class.
 * 把字符串转换成一个数字值.
 */
public class NumericValue {

	private long value;

	public NumericValue(String raw) {
		if (AppUtils.isBlank(raw)) {
			value = 0L;
		} else {
			value = AppUtils.toInt(raw);
		}
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

}
