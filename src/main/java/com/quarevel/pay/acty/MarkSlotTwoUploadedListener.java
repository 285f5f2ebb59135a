/*
 * Confirm-button listener for the code-10 upload success dialog. It shows the bank-reverse slot as
 * uploaded and disables both its image and its button.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.R;

class MarkSlotTwoUploadedListener implements DialogInterface.OnClickListener {

	final CarryCashHandler handler;

	MarkSlotTwoUploadedListener(CarryCashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 刷新UI界面上传图标
		handler.activity.bankReverseIv
				.setBackgroundResource(R.drawable.img_all);
		handler.activity.bankReverseBtn.setTextColor(handler.activity
				.getResources().getColor(R.color.dark_color));
		handler.activity.bankReverseBtn.setText("已上传");
		handler.activity.bankReverseIv.setEnabled(false);
		handler.activity.bankReverseBtn.setEnabled(false);
		// Unlike the other slot listeners, it dismisses the clicked dialog argument, not
		// activity.pendingDialog.
		dialog.dismiss();
	}
}
