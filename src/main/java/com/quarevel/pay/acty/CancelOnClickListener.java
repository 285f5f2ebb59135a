/*
 * Dialog button listener that only cancels the dialog it was clicked on.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 点击后取消对话框
 * 
 * 
 */
class CancelOnClickListener implements DialogInterface.OnClickListener {

	final UploadLogTask dialog;

	CancelOnClickListener(UploadLogTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The parameter shadows the field, so this cancels the clicked dialog.
		dialog.cancel();
	}
}
