/*
 * Dialog button listener for a failed payment reply: it dismisses the dialog and opens the home
 * screen from the handler's activity. It uses dismiss rather than cancel, so the dialog's cancel
 * listener does not run.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 交易失败，返回主界面
 * 
 */
class DismissGoHomeListener implements DialogInterface.OnClickListener {

	final MakeSignatureHandler handler;

	DismissGoHomeListener(MakeSignatureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(this.handler.activity, PeanutsHomeActy.class);
		this.handler.activity.startActivity(intent);
	}
}
