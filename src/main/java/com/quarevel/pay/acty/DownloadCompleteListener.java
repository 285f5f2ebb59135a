/*
 * Install button of the download-finished dialog from message 100: cancels the dialog, then asks
 * the activity to install the update package.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DownloadCompleteListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler handler;
	
	DownloadCompleteListener(LoginMessageHandler handler)
	{
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int whichButton)
	{
		dialog.cancel();
		handler.activity.installUpdateApk();
	}
}
