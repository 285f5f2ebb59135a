/*
 * Dialog button action for the account manager handler. It dismisses the dialog stored in the
 * account activity's alertDialog field and ignores the dialog passed in.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(final AccountManagerHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountManagerActy parent = handler.accountActy;
		parent.alertDialog.dismiss();
	}
	private final AccountManagerHandler handler;

}
