/*
 * Dialog button listener for a failed signature-upload reply: cancels the dialog and opens the
 * home screen from the handler's activity without finishing that activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class CancelGoHomeListener implements DialogInterface.OnClickListener {

	final MakeSignatureHandler handler;

	CancelGoHomeListener(MakeSignatureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		/** 返回主界面 */
		Intent intent = new Intent(this.handler.activity, PeanutsHomeActy.class);
		this.handler.activity.startActivity(intent);
	}
}
