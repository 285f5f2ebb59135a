/*
 * Close-button handler that hides CarryCashActy's full-screen dialog, and does nothing when none
 * is assigned or it is already closed.
 */
package com.quarevel.pay.acty;

import android.view.View;

/**
 * 设置关闭按钮的单击事件处理。
 */
class CloseTipDialogListener4 implements View.OnClickListener {

	final CarryCashActy activity;

	CloseTipDialogListener4(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.fullscreenDialog!=null && activity.fullscreenDialog.isShowing()) {
			activity.fullscreenDialog.dismiss();
		}
	}

}
