/*
 * Records the tapped phone number as serialNo. which indexes the same items array that filled the
 * chooser list, so it stays in range.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PhoneChoiceListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler handler;
	final String[] items;
	
	PhoneChoiceListener(LoginMessageHandler handler, String[] items)
	{
		this.handler = handler;
		this.items = items;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		handler.activity.serialNo = items[which];
	}
}
