/*
 * Confirm-button listener for the code-11 upload success dialog. It shows the user-head slot as
 * uploaded and disables its image and button.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.R;

class MarkSlotThreeUploadedListener implements DialogInterface.OnClickListener {

	final CarryCashHandler handler;

	MarkSlotThreeUploadedListener(CarryCashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 刷新UI界面上传图标
		handler.activity.userHeadIv
				.setBackgroundResource(R.drawable.img_all);
		handler.activity.userHeadBtn
				.setTextColor(handler.activity.getResources().getColor(
						R.color.dark_color));
		handler.activity.userHeadBtn.setText("已上传");
		handler.activity.userHeadBtn.setEnabled(false);
		handler.activity.userHeadIv.setEnabled(false);
		// Closes the dialog through activity.pendingDialog, so that field must still refer to the
		// dialog that was clicked.
		handler.activity.pendingDialog.dismiss();

	}
}
