/*
 * Dialog button listener for 9990 and 9991 upload replies. It opens the login screen and dismisses
 * the dialog kept in activity.dialog, but leaves the signature activity open.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 点击重新登陆，跳转到登陆界面
 * 
 */
class ReloginListener implements DialogInterface.OnClickListener {

	final MakeSignatureHandler handler;

	ReloginListener(MakeSignatureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		/** 跳转到登陆界面 */
		Intent intent = new Intent(this.handler.activity, UserLoginActy.class);
		this.handler.activity.startActivity(intent);
		this.handler.activity.dialog.dismiss();
	}
}
