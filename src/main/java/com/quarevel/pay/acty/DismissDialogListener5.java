/*
 * Button listener whose only action is to dismiss the dialog that received the click.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogListener5 implements DialogInterface.OnClickListener {
	
	private final MoreInfoActy activity;

	DismissDialogListener5(MoreInfoActy context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
