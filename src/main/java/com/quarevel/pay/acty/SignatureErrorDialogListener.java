/*
 * Button for payment error replies that need no relogin: cancels the dialog and starts
 * PeanutsHomeActy without finishing the signature screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class SignatureErrorDialogListener implements
DialogInterface.OnClickListener {
	
final FixedSignatureHandler handler;

SignatureErrorDialogListener(FixedSignatureHandler handler){
	this.handler = handler;
}
public void onClick(DialogInterface arg0, int arg1) {
	arg0.cancel();
	Intent t = new Intent(handler.activity, PeanutsHomeActy.class);
	handler.activity.startActivity(t);
}
}
