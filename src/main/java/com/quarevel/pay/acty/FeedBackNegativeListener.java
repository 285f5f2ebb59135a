/*
 * Negative button that dismisses its dialog and leaves the input as it is. Unlike cancel, dismiss
 * does not trigger the dialog's cancel listener.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FeedBackNegativeListener implements DialogInterface.OnClickListener{

	final FeedBackTouchListener touchListener;
	
	FeedBackNegativeListener(FeedBackTouchListener touchListener){
		this.touchListener = touchListener;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
