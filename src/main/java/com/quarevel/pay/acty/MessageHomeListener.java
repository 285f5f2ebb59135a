/*
 * Dialog button listener for a malformed or unreadable receive-money reply: cancels the dialog and
 * opens the home screen from the handler's activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 调用接口失败，点击确定直接回首页
 * 
 */
class MessageHomeListener implements DialogInterface.OnClickListener {

	final MakeSignatureHandler handler;

	MessageHomeListener(MakeSignatureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(this.handler.activity, PeanutsHomeActy.class);
		this.handler.activity.startActivity(intent);
	}
}
