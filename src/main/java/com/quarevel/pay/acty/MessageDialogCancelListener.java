/*
 * OK button of FindPwdHandler's raw-message dialog for a code request; the timer and button were
 * reset before it was shown.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class MessageDialogCancelListener implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;

	MessageDialogCancelListener(FindPwdHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}

}
