/*
 * Dismisses the clicked dialog and opens the real-name screen. Unlike DismissAndRealNameListener,
 * it closes the dialog passed in, not activity.alertDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 实名设置
 *
 */
class RealNameClickListener implements
		DialogInterface.OnClickListener {
	private final MoreInfoActy activity;

	RealNameClickListener(MoreInfoActy context) {
		super();
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, RealNameActy.class);
		activity.startActivity(intent);
	}
	
}
