/*
 * Confirm-button listener for the code-4 upload success dialog. It marks the id-positive image and
 * button as uploaded and disables both, so the slot cannot be chosen again.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.R;

class MarkSlotOneUploadedListener implements DialogInterface.OnClickListener {

	final CarryCashHandler handler;

	MarkSlotOneUploadedListener(CarryCashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 刷新UI界面上传图标
		handler.activity.idPositiveIv
				.setBackgroundResource(R.drawable.img_all);
		handler.activity.idPositiveBtn
				.setTextColor(handler.activity.getResources().getColor(
						R.color.dark_color));
		handler.activity.idPositiveBtn.setText("已上传");
		handler.activity.idPositiveBtn.setEnabled(false);
		handler.activity.idPositiveIv.setEnabled(false);
		// Dismisses through activity.pendingDialog, which the handler set just before showing this
		// dialog.
		handler.activity.pendingDialog.dismiss();
	}
}
