/*
 * Dialog button handler tied to CarryCashActy whose click only cancels the dialog that raised it,
 * leaving activity state unchanged.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 取消对话框的单击事件处理。
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final CarryCashActy activity;

	CancelDialogClickListener(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消当前Dialog框
		dialog.cancel();
	}

}
