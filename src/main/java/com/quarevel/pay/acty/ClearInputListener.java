/*
 * Dismisses the dialog, then empties contentEdit on the touch listener's activity. Using dismiss
 * instead of cancel means no cancel listener on the dialog runs.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ClearInputListener implements DialogInterface.OnClickListener{

	final FeedBackTouchListener touchListener;
	
	ClearInputListener(FeedBackTouchListener touchListener){
		this.touchListener = touchListener;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		touchListener.acty.contentEdit.setText("");
	}
}
