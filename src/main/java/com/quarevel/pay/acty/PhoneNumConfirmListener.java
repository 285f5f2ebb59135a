/*
 * Confirm button of the face-value dialog: copies faceValue into phoneFaceTv and, when amount is
 * set, shows the deduction amount in faceValueTv, then dismisses faceValueDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class PhoneNumConfirmListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	PhoneNumConfirmListener(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("info", "UserLoginActy.this--" + activity.faceValue);
		if (!TextUtils.isEmpty(activity.faceValue)) {
			activity.phoneFaceTv.setText(activity.faceValue);
		}
		// Each field is checked separately, so an empty value keeps that view's previous text.
		if (!TextUtils.isEmpty(activity.amount)) {
			activity.faceValueTv.setText("实际扣款金额为:"
					+ activity.amount + "元");
		}
		activity.faceValueDialog.dismiss();
	}

}
