/*
 * Close-button handler that dismisses CarryCashActy's full-screen dialog, skipping the call when
 * the dialog is null or already hidden.
 */
package com.quarevel.pay.acty;

import android.view.View;

/**
 * 设置关闭按钮的单击事件处理。
 */
class CloseTipDialogListener1 implements View.OnClickListener {

	final CarryCashActy activity;

	CloseTipDialogListener1(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.fullscreenDialog!=null && activity.fullscreenDialog.isShowing()) {
			activity.fullscreenDialog.dismiss();
		}
	}

}
