/*
 * Dialog button listener that just cancels the clicked dialog; the activity it holds is not used
 * by onClick.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class AccountManagerCancelListener implements DialogInterface.OnClickListener {

	final AccountManagerActy activity;

	AccountManagerCancelListener(AccountManagerActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
