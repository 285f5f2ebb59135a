/*
 * Confirm button of the dialog showing a message 2 reply that is not three fields; it only cancels
 * the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class LoginMessageCloseListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler handler;
	
	LoginMessageCloseListener(LoginMessageHandler handler)
	{
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
