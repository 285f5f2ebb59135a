/*
 * Used as the OK button of a plain alert. A click only cancels that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 普通对话框：取消按钮监听创建类
 * 
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

	private final MoreInfoHandler handler;

	DialogCancelListener(MoreInfoHandler context) {
		this.handler = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
