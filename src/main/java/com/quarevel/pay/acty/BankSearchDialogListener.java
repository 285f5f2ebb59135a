/*
 * A click cancels the dialog and does nothing else, so any cancel listener set on that dialog
 * still runs.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class BankSearchDialogListener implements
		DialogInterface.OnClickListener {
	
	private final OpeningBanksHandler handler;

	BankSearchDialogListener(OpeningBanksHandler context) {
		this.handler = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
