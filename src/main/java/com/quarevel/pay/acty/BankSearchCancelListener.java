/*
 * Dialog button listener whose click only cancels the dialog it belongs to, with no further
 * action.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 取消银行处理监听类
 *
 */
class BankSearchCancelListener implements
		DialogInterface.OnClickListener {
	
	private final OpeningBanksHandler handler;

	BankSearchCancelListener(OpeningBanksHandler context) {
		this.handler = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
