/*
 * Button of the non-cancellable success dialog. It starts PeanutsHomeActy, then dismisses the
 * dialog through the activity's pendingDialog field, which RepayResultHandler sets before showing
 * it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class HomeDialogListener implements DialogInterface.OnClickListener {
	HomeDialogListener(final RepayResultHandler handler) {
		super();
		this.parent = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//重回首页
		Intent fsIntent = new Intent(
				parent.activity, PeanutsHomeActy.class);
		parent.activity.startActivity(fsIntent);
		parent.activity.pendingDialog.dismiss();
	}
	private final RepayResultHandler parent;

}
