/*
 * Dialog button listener that cancels the dialog and calls initViews on the signature activity
 * held by the callback.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 点击确定后重新初始化签名界面
 * 
 * 
 */
class SignatureRetryListener2 implements DialogInterface.OnClickListener {

	final SignatureCallback handler;

	SignatureRetryListener2(SignatureCallback handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.handler.activity.initViews();
	}
}
