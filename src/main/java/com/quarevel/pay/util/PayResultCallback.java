/*
 * Implements b_2 by storing the string passed to a in PayResultHolder.result.
 */
package com.quarevel.pay.util;

import com.d.a.b_2;

final class PayResultCallback implements b_2{

	@Override
	public void a(String payResult) {
        PayResultHolder.result = payResult;
    }
}
