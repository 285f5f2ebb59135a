/*
 * Dialog button handler tied to AccountManagerHandler; a click only cancels the dialog that raised
 * it and changes no account state.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 取消对话框的单击事件处理。
 */
class CancelDialogClickListener2 implements DialogInterface.OnClickListener {

	final AccountManagerHandler host;

	CancelDialogClickListener2(AccountManagerHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消当前Dialog框
		dialog.cancel();
	}

}
