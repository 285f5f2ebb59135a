/*
 * Relogin button for the signature-upload error dialog: starts UserLoginActy, then dismisses
 * activity.promptDialog, while the signature screen stays unfinished underneath.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class SignatureReloginDialogListener implements DialogInterface.OnClickListener {
	
	final FixedSignatureHandler handler;
	
	SignatureReloginDialogListener(FixedSignatureHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent t = new Intent(handler.activity, UserLoginActy.class);
		handler.activity.startActivity(t);
		handler.activity.promptDialog.dismiss();
	}

}
