/*
 * Button handler for help-screen error alerts that only cancels the clicked dialog and leaves the
 * help screen open.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class HelpErrorDialogListener implements
DialogInterface.OnClickListener {
	
final HelpHandler handler;

HelpErrorDialogListener(HelpHandler handler){
	this.handler = handler;
}

@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
}
