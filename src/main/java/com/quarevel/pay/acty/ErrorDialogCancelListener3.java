/*
 * OK button of the logout error alert built by MoreInfoHandler. A click cancels the dialog and
 * does nothing more.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 取消错误提示框
 *
 */
class ErrorDialogCancelListener3 implements
		DialogInterface.OnClickListener {
	
	private final MoreInfoHandler handler;

	ErrorDialogCancelListener3(MoreInfoHandler context) {
		super();
		this.handler = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
