/*
 * Re-login button listener that code 11 attaches when the server returns '9990' or '9991'; it
 * opens the login screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginCodeListener implements DialogInterface.OnClickListener {

	final CarryCashHandler handler;

	ReLoginCodeListener(CarryCashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到登录页面
		Intent intent = new Intent(handler.activity, UserLoginActy.class);
		handler.activity.startActivity(intent);
		// Dismissed after startActivity, through the tempDialog field the handler assigned.
		handler.activity.tempDialog.dismiss();
	}
}
