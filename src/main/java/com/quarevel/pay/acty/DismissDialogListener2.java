/*
 * Button handler that dismisses the consume activity's tipDialog field rather than the dialog
 * argument, closing whatever that field holds at click time.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 关闭登录提示对话框的单击事件处理。
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	DismissDialogListener2(ConsumeActyHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭对话框
		host.consumeActy.tipDialog.dismiss();
	}
	
}
