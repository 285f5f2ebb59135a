/*
 * Cancel button of the operator dialog; dismisses operatorDialog without clearing operatorName or
 * operatorIndex set by earlier list clicks.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class TelecomDismissListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	TelecomDismissListener(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.operatorDialog.dismiss();
	}

}
