/*
 * Button listener that only dismisses the clicked dialog. Unlike cancel, this does not fire a
 * cancel callback.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DialogDismissListener2 implements
		DialogInterface.OnClickListener {
	
	private final MoreInfoActy activity;

	DialogDismissListener2(MoreInfoActy context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
