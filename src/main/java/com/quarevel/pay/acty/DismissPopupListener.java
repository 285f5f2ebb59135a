/*
 * Dismisses the activity's alertDialog field rather than the dialog passed in, so that field must
 * point at the dialog being shown.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 对话框点击关闭动作
 * 
 */
class DismissPopupListener implements DialogInterface.OnClickListener {
	
	private final MoreInfoActy activity;

	DismissPopupListener(MoreInfoActy context) {
		this.activity = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.alertDialog.dismiss();
	}
	
}
