/*
 * Dialog button handler that cancels the dialog it belongs to when pressed, so any cancel listener
 * on that dialog also runs.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final AccountManagerHandler owner;

	CancelDialogListener(AccountManagerHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
