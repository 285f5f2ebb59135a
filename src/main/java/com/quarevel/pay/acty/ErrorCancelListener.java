/*
 * OK button of FindPwdHandler's raw-message dialog for the business range case; it only cancels
 * that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ErrorCancelListener implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;

	ErrorCancelListener(FindPwdHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		
	}
}
