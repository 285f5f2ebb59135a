/*
 * Action run when a logged-in user taps the detail screen's action button.
 */
package com.quarevel.pay.acty.marhui;

public interface WithdrawClickListener {
	public void onWithdrawClick();
}
