/*
 * Closes the dialog it belongs to through cancel(), which also runs any cancel listener set on
 * that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class BusinessRangeCancelListener implements DialogInterface.OnClickListener{

	final FindPwdHandler handler ;
	
	BusinessRangeCancelListener(FindPwdHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
