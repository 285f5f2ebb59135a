/*
 * Used when RepayResultHandler gets a reply that does not split into three fields. It cancels the
 * dialog and returns to the home screen by starting PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class FailHomeListener implements DialogInterface.OnClickListener {
	FailHomeListener(final RepayResultHandler handler) {
		super();
		this.parent = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		//重回首页
		Intent fsIntent = new Intent(parent.activity,PeanutsHomeActy.class);
		parent.activity.startActivity(fsIntent);
	}
	private final RepayResultHandler parent;

}
