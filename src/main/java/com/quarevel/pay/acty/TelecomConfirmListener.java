/*
 * Confirm button of the operator dialog: shows the chosen operatorName in merchantTv unless it is
 * empty, in which case the text stays as it was, then dismisses operatorDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class TelecomConfirmListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	TelecomConfirmListener(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("info", "UserLoginActy.this--" + activity.operatorName);
		if (!TextUtils.isEmpty(activity.operatorName)) {
			activity.merchantTv.setText(activity.operatorName);
		}
		activity.operatorDialog.dismiss();
	}

}
