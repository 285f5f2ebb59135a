/*
 * Button listener for the "sign first" prompt built in SignatureImageCallback2; it cancels the
 * prompt and then calls the activity's initViews.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class SignConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final SignatureImageCallback2 callback;

    SignConfirmListener(SignatureImageCallback2 callback1)
    {
        this.callback = callback1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	dialog.cancel();
    	callback.activity.initViews();
	}
}
