/*
 * Cancel button of the success dialog. It dismisses acty.tipDialog, where FeedBackHandler stored
 * that same dialog, instead of the callback argument.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FeedBackDismissListener implements DialogInterface.OnClickListener{

	final FeedBackHandler feedBackHandler ;

	FeedBackDismissListener(FeedBackHandler feedBackHandler){
		this.feedBackHandler = feedBackHandler;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		feedBackHandler.acty.tipDialog.dismiss();
	}
}
