/*
 * Dismisses CarryCashActy's full-screen dialog on a close click; the null and isShowing checks
 * make a repeated click do nothing.
 */
package com.quarevel.pay.acty;

import android.view.View;

/**
 * 设置关闭按钮的单击事件处理。
 */
class CloseTipDialogListener3 implements View.OnClickListener {

	final CarryCashActy activity;

	CloseTipDialogListener3(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.fullscreenDialog!=null && activity.fullscreenDialog.isShowing()) {
			activity.fullscreenDialog.dismiss();
		}
	}

}
