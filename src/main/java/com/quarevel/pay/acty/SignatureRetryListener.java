/*
 * Button for the sign-first prompt: cancels the prompt, then calls initViews on the signature
 * screen the callback belongs to.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class SignatureRetryListener implements DialogInterface.OnClickListener {
	
	final SignatureImageCallback callback;
	
	SignatureRetryListener(SignatureImageCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
		callback.activity.initViews();
	}

}
