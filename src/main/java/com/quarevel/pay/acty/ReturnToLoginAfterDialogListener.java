/*
 * Error-dialog button handler on the cash screen: it starts UserLoginActy, then dismisses the
 * tempDialog field rather than the clicked dialog argument.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 设置登录按钮（错误提示dialog弹出框）的单击事件处理（返回到登录界面处理）。
 */
class ReturnToLoginAfterDialogListener implements DialogInterface.OnClickListener {

	final CarryCashHandler host;
	
	ReturnToLoginAfterDialogListener(CarryCashHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 返回登录界面
		Intent intent = new Intent(host.activity, UserLoginActy.class);
		// No finish call follows, so the cash activity is left running beneath the login screen.
		host.activity.startActivity(intent);
		// 删除temp dialog
		host.activity.tempDialog.dismiss();
	}

}
