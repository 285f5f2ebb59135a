/*
 * Confirm button of the lookup error and parse-error dialogs raised by message 2; clicking it only
 * cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class LoginErrorCloseListener2 implements DialogInterface.OnClickListener
{
	final LoginMessageHandler handler;
	
	LoginErrorCloseListener2(LoginMessageHandler handler)
	{
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
