/*
 * Dismisses whichever dialog was clicked and makes no change to the activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	
	private final MoreInfoActy activity;

	DismissOnClickListener(MoreInfoActy context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
