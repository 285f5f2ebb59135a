/*
 * Cancel button of the charge-type dialog; it dismisses chargeTypeDialog and leaves chargeTypeName
 * and chargeTypeIndex as the list clicks set them.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PackageDismissListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	PackageDismissListener(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.chargeTypeDialog.dismiss();
	}

}
