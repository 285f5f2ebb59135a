/*
 * Closes acty.rangeDialog without copying any selection into tipTv, and leaves businessRangeName
 * as it was.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FindPwdDismissListener implements DialogInterface.OnClickListener{

	final FindUserPwdActy acty;

	FindPwdDismissListener(FindUserPwdActy acty) {
		this.acty = acty;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		acty.rangeDialog.dismiss();
	}
	
}
