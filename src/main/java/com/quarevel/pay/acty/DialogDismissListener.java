/*
 * Button listener whose click dismisses the dialog that was clicked, whichever button was pressed.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final IllegalPayActy activity;

	DialogDismissListener(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
