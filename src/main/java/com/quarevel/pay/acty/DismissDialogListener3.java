/*
 * Button handler for dialogs on the password-recovery screen that dismisses the dialog on click
 * rather than cancelling it, so no cancel listener runs.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener{

	 final FindUserPwdActy activity;
	
	 DismissDialogListener3(FindUserPwdActy activity){
		 this.activity = activity;
	 }
	 
	 @Override
	 public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	 }

}
