/*
 * On a close click, dismisses CarryCashActy's full-screen dialog, guarded so a null or hidden
 * dialog leaves the call out.
 */
package com.quarevel.pay.acty;

import android.view.View;

/**
 * 设置关闭按钮的单击事件处理。
 */
class CloseTipDialogListener5 implements View.OnClickListener {

	final CarryCashActy activity;

	CloseTipDialogListener5(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.fullscreenDialog!=null && activity.fullscreenDialog.isShowing()) {
			activity.fullscreenDialog.dismiss();
		}
	}

}
