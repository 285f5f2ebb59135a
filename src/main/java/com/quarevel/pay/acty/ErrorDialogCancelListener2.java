/*
 * OK button of the dialog FindPwdHandler shows when a code request fails with an error number
 * other than 9990 or 9991; it only cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ErrorDialogCancelListener2 implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;

	ErrorDialogCancelListener2(FindPwdHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
}
