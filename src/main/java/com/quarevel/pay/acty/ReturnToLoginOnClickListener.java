/*
 * Relogin button handler on the account screen that opens UserLoginActy, then closes the
 * reloginDialog field instead of the dialog passed in.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 设置对话框按钮的单击事件处理（返回到登录界面处理）。
 */
class ReturnToLoginOnClickListener implements DialogInterface.OnClickListener {

	final AccountManagerHandler host;
	
	ReturnToLoginOnClickListener(AccountManagerHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 返回登录界面
		Intent intent = new Intent(host.accountActy, UserLoginActy.class);
		// The account activity is not finished here, so it stays open beneath the login screen.
		host.accountActy.startActivity(intent);
		// 删除提示登录的对话框
		host.accountActy.reloginDialog.dismiss();
	}

}
