/*
 * Login-prompt button handler on the consume screen that opens UserLoginActy and then closes the
 * tipDialog field, not the dialog passed in.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 设置登录按钮（登录提示dialog弹出框）的单击事件处理（返回到登录界面处理）。
 */
class GoLoginDialogListener10 implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	GoLoginDialogListener10(ConsumeActyHandler host){
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 返回登录界面
		Intent intent = new Intent(host.consumeActy, UserLoginActy.class);
		// The current activity is not finished here, so it stays open beneath the login screen.
		host.consumeActy.startActivity(intent);
		// 删除登录提示的对话框
		host.consumeActy.tipDialog.dismiss();
	}
	
}
