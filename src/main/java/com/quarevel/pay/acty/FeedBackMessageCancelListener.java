/*
 * OK button of FeedBackHandler's dialog that shows a response not split into three parts; it only
 * cancels that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FeedBackMessageCancelListener implements DialogInterface.OnClickListener{

	final FeedBackHandler feedBackHandler ;

	FeedBackMessageCancelListener(FeedBackHandler feedBackHandler){
		this.feedBackHandler = feedBackHandler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
}
