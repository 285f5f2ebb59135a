/*
 * Cancel button of the face-value dialog; dismisses faceValueDialog while faceValue and amount
 * keep whatever the list clicks set.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PhoneNumDismissListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	PhoneNumDismissListener(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.faceValueDialog.dismiss();
	}

}
