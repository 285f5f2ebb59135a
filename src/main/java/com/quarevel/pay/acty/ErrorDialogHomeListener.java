/*
 * Button action for error dialogs from RepayResultHandler. It cancels the clicked dialog, then
 * starts PeanutsHomeActy from the confirm activity without calling finish on it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ErrorDialogHomeListener implements DialogInterface.OnClickListener {
	ErrorDialogHomeListener(final RepayResultHandler handler) {
		super();
		this.parent = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(parent.activity, PeanutsHomeActy.class);
		parent.activity.startActivity(intent);
	}
	private final RepayResultHandler parent;

}
