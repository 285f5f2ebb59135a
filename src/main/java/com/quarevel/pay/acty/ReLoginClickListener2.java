/*
 * Button of the relogin dialog built by MoreInfoHandler. It opens the login screen and then
 * dismisses activity.tipDialog, which must already be set.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginClickListener2 implements
		DialogInterface.OnClickListener {
	
	private final MoreInfoHandler handler;

	ReLoginClickListener2(MoreInfoHandler context) {
		this.handler = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(handler.activity, UserLoginActy.class);
		handler.activity.startActivity(intent);
		
		handler.activity.tipDialog.dismiss();
	}
	
}
