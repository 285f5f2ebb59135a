/*
 * Dialog button handler on the password-recovery screen that opens UserLoginActy, dismisses the
 * activity's messageDialog and then finishes the activity so it leaves the back stack.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class GoToLoginDialogListener implements DialogInterface.OnClickListener {

	final FindUserPwdActy activity;
	
	GoToLoginDialogListener(FindUserPwdActy activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, UserLoginActy.class);
		activity.startActivity(intent);
		activity.messageDialog.dismiss();
		activity.finish();
	}

}
