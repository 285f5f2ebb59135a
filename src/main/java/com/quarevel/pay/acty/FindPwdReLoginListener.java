/*
 * Login button of FindPwdHandler's 9990/9991 dialog. It starts UserLoginActy, then dismisses
 * acty.dialog, which that handler stored with back and outside taps disabled.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class FindPwdReLoginListener implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;

	FindPwdReLoginListener(FindPwdHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent(handler.acty, UserLoginActy.class);
		handler.acty.startActivity(intent);
		handler.acty.dialog.dismiss();
	}
}
