/*
 * Confirm button of the dialog showing a message 1 reply that is not three fields; it only cancels
 * the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class MessageDialogCloseListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;

	MessageDialogCloseListener(LoginMessageHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
