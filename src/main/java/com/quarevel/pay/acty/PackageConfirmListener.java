/*
 * Confirm button of the charge-type dialog: it shows the chosen chargeTypeName in chargeTypeTv,
 * keeping the old text when nothing was picked, and dismisses chargeTypeDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class PackageConfirmListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	PackageConfirmListener(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("info", "UserLoginActy.this--" + activity.chargeTypeName);
		if (!TextUtils.isEmpty(activity.chargeTypeName)) {
			activity.chargeTypeTv.setText(activity.chargeTypeName);
		}
		// Dismisses the activity's dialog field rather than the dialog passed in.
		activity.chargeTypeDialog.dismiss();
	}

}
