/*
 * A button listener, built with a HelpHandler, that closes the clicked dialog by calling cancel(),
 * so any cancel listener also runs.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 
 * 取消对话框
 * 
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
	/** 外部类引用，方便访问外部类的属性和方法 */
	final HelpHandler outer;

	CancelDialogListener2(HelpHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
