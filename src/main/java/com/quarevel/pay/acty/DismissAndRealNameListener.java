/*
 * Dismisses the activity's stored alertDialog, not necessarily the dialog clicked, and then opens
 * the real-name verification screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class DismissAndRealNameListener implements
		DialogInterface.OnClickListener {
	private final MoreInfoActy activity;

	DismissAndRealNameListener(MoreInfoActy context) {
		super();
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.alertDialog.dismiss();

		// 跳转到用户实名认证页面
		Intent intent = new Intent(activity, RealNameActy.class);
		activity.startActivity(intent);
	}
}
