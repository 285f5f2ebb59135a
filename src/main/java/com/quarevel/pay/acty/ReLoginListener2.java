/*
 * Login button of FeedBackHandler's 9990/9991 dialog. It starts UserLoginActy, then dismisses
 * acty.confirmDialog, where that handler stored the dialog with its cancelable flags off.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginListener2 implements DialogInterface.OnClickListener{
	
	final FeedBackHandler feedBackHandler ;

	ReLoginListener2(FeedBackHandler feedBackHandler){
		this.feedBackHandler = feedBackHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(feedBackHandler.acty, UserLoginActy.class);
		feedBackHandler.acty.startActivity(intent);
		feedBackHandler.acty.confirmDialog.dismiss();
	}
	
}
