/*
 * Relogin button for the payment error dialog: starts UserLoginActy, dismisses
 * activity.promptDialog and finishes the signature screen so it leaves the back stack.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class SignatureReloginFinishListener implements
DialogInterface.OnClickListener {
	
final FixedSignatureHandler handler;

SignatureReloginFinishListener(FixedSignatureHandler handler){
	this.handler = handler;
}
public void onClick(DialogInterface arg0, int arg1) {
	Intent t = new Intent(handler.activity, UserLoginActy.class);
	handler.activity.startActivity(t);
	handler.activity.promptDialog.dismiss();
	handler.activity.finish();
}
}
