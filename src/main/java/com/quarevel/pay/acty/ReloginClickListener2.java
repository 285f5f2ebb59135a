/*
 * Relogin button of the 9990/9991 dialog from message 5. It starts a new UserLoginActy and then
 * dismisses the error dialog; the current activity is not finished here.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReloginClickListener2 implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;

	ReloginClickListener2(LoginMessageHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		Intent reloginIntent = new Intent(handler.activity, UserLoginActy.class);
		handler.activity.startActivity(reloginIntent);
		handler.activity.errorDialog.dismiss();
	}
}
