/*
 * Installed as the confirm button's click action when the usable balance is zero or less, so a tap
 * only shows the "可用余额不足" toast, using the handler's activity context.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

import com.quarevel.pay.util.ViewUtil;

class InsufficientBalanceListener implements View.OnClickListener {
	
	final InvestConfirmHandler handler;

	InsufficientBalanceListener(final InvestConfirmHandler handler) {
		this.handler = handler;
	}

	public void onClick(final View view) {
		ViewUtil.showToast(handler.activity.appContext, "可用余额不足");
	}
}
