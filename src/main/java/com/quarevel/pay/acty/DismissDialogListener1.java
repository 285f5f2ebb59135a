/*
 * Button handler that dismisses the consume activity's carryDialog field rather than the dialog
 * argument, closing whatever that field holds at click time.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 关闭证件检查对话框的单击事件处理。
 */
class DismissDialogListener1 implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	DismissDialogListener1(ConsumeActyHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭对话框
		host.consumeActy.carryDialog.dismiss();
	}
	
}
