/*
 * OK button of FindPwdHandler's dialog for a rejected code request; the button and timer were
 * already reset before it was shown.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class VerifyCancelListener implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;

	VerifyCancelListener(FindPwdHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
