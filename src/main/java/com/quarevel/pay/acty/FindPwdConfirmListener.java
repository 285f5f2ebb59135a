/*
 * Confirms the business range choice. It copies businessRangeName, which
 * BusinessRangeSelectListener sets, into tipTv unless the name is null or empty, then dismisses
 * acty.rangeDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class FindPwdConfirmListener implements DialogInterface.OnClickListener{

	final FindUserPwdActy acty;

	FindPwdConfirmListener(FindUserPwdActy acty) {
		this.acty = acty;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("info", "UserLoginActy.this--" + acty.businessRangeName);
		if (!TextUtils.isEmpty(acty.businessRangeName)){
			acty.tipTv.setText(acty.businessRangeName);
		}
		acty.rangeDialog.dismiss();
	}
	
}
