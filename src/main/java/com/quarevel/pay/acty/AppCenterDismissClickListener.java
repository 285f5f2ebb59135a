/*
 * Dialog button handler that only dismisses the dialog it belongs to; it starts nothing and
 * changes no activity state.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class AppCenterDismissClickListener implements
DialogInterface.OnClickListener {
final AppCenterActy appCenterActy;

AppCenterDismissClickListener(AppCenterActy appCenterActy) {
	super();
	this.appCenterActy = appCenterActy;

}


@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
}

}
