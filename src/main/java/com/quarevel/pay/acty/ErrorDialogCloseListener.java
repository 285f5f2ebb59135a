/*
 * Confirm button of the login error and parse-error dialogs raised by message 1; clicking it only
 * cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ErrorDialogCloseListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;

	ErrorDialogCloseListener(LoginMessageHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
