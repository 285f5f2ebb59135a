/*
 * Cancel button of the phone chooser from message 2. It closes the chooser, clears the masked card
 * number from the input and dismisses any showing wait dialog, so no login takes place.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PhoneCancelListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler handler;
	
	PhoneCancelListener(LoginMessageHandler handler)
	{
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int whichButton)
	{
		handler.activity.alertDialog.dismiss();
		handler.activity.phoneInput.setText("");
		if (handler.activity.waitDialog != null && handler.activity.waitDialog.isShowing()) {
			handler.activity.waitDialog.dismiss();
        }
	}
}
