/*
 * Close-button handler for CarryCashActy's full-screen dialog; it dismisses it only when the field
 * is set and the dialog is showing.
 */
package com.quarevel.pay.acty;

import android.view.View;

/**
 * 设置关闭按钮的单击事件处理。
 */
class CloseTipDialogListener2 implements View.OnClickListener {

	final CarryCashActy activity;

	CloseTipDialogListener2(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.fullscreenDialog!=null && activity.fullscreenDialog.isShowing()) {
			activity.fullscreenDialog.dismiss();
		}
	}

}
