/*
 * Button of the non-cancellable re-login dialog. It opens UserLoginActy and dismisses the
 * activity's confirmDialog, which RepayResultHandler assigns for codes 9990 and 9991 before
 * showing it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener implements DialogInterface.OnClickListener {
	LoginDialogListener(final RepayResultHandler handler) {
		super();
		this.parent = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity, UserLoginActy.class);
		parent.activity.startActivity(intent);
		parent.activity.confirmDialog.dismiss();
	}
	private final RepayResultHandler parent;

}
