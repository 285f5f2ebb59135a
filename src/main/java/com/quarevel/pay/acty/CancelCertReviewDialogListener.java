/*
 * Positive-button handler for the documents-under-review notice built by CardCertStatusListener; a
 * click only cancels that dialog, with no navigation or state change.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 设置确定按钮的单击事件处理。
 * <br/>场景：证件审核中
 */
class CancelCertReviewDialogListener implements DialogInterface.OnClickListener {

	final CardCertStatusListener parentListener;

	CancelCertReviewDialogListener(CardCertStatusListener parentListener){
		this.parentListener = parentListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消当前Dialog框
		dialog.cancel();
	}

}
