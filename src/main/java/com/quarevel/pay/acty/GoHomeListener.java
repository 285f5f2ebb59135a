/*
 * Confirm button of FeedBackHandler's success dialog. It starts PeanutsHomeActy from the feedback
 * activity, then dismisses acty.tipDialog, which back or outside taps cannot close.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class GoHomeListener implements DialogInterface.OnClickListener{

	final FeedBackHandler feedBackHandler ;

	GoHomeListener(FeedBackHandler feedBackHandler){
		this.feedBackHandler = feedBackHandler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent(feedBackHandler.acty,
				PeanutsHomeActy.class);
		feedBackHandler.acty.startActivity(intent);
		feedBackHandler.acty.tipDialog.dismiss();
	}
	
}
