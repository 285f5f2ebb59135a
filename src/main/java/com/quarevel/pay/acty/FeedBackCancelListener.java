/*
 * OK button of FeedBackHandler's dialog for a reqCode other than "0000"; cancelling it leaves the
 * activity unchanged.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FeedBackCancelListener implements DialogInterface.OnClickListener{

	final FeedBackHandler feedBackHandler ;

	FeedBackCancelListener(FeedBackHandler feedBackHandler){
		this.feedBackHandler = feedBackHandler;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
}
