/*
 * Rounds to value decimal places, first with Math.round on the scaled number and then with a
 * half-up BigDecimal scale; e.g. 3.14159 with 2 gives 3.14.
 */
package com.quarevel.pay.util;

import java.math.BigDecimal;

public class NumberUtils2 {

	public static Double roundDouble(double doubleNum,int value) {
		double sig = Math.round(doubleNum*Math.pow(10, value) )/Math.pow(10, value);
		BigDecimal bd = new BigDecimal(sig);
		BigDecimal bd2 = bd.setScale(value, BigDecimal.ROUND_HALF_UP);
		return bd2.doubleValue();
	}
}
