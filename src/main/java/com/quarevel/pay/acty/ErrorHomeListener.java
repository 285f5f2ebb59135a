/*
 * Used for the transaction-failed dialog in RepayResultHandler. It cancels the clicked dialog and
 * opens PeanutsHomeActy from the confirm activity, the same steps as ErrorDialogHomeListener.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ErrorHomeListener implements DialogInterface.OnClickListener {
	ErrorHomeListener(final RepayResultHandler handler) {
		super();
		this.parent = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent fsIntent = new Intent(parent.activity,PeanutsHomeActy.class);
		parent.activity.startActivity(fsIntent);
	}
	private final RepayResultHandler parent;

}
