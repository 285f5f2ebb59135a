/*
 * OK button of FindPwdHandler's error dialog for a failed password reset status; it cancels the
 * dialog and changes no state.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ResultCancelListener implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;

	ResultCancelListener(FindPwdHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}

}
