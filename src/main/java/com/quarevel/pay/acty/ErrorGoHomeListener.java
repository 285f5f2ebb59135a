/*
 * Dialog button listener for upload error codes other than 9990 and 9991: cancels the dialog and
 * opens the home screen without finishing the signature activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 应答错误，返回主界面
 * 
 * 
 */
class ErrorGoHomeListener implements DialogInterface.OnClickListener {

	final MakeSignatureHandler handler;

	ErrorGoHomeListener(MakeSignatureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(this.handler.activity, PeanutsHomeActy.class);
		this.handler.activity.startActivity(intent);
	}
}
