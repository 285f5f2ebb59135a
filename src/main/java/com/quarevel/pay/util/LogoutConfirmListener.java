/*
 * Handles the logout dialog's confirm button. It dismisses the dialog and calls exitApp on the
 * application. It then blanks the session id and last device address and sets the receiver-money
 * and user objects to null.
 */
package com.quarevel.pay.util;

import android.content.DialogInterface;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.vo.ReceiverMoneyResVO;
import com.quarevel.pay.vo.UserLoginResVO;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final ContextApplication application;

	LogoutConfirmListener(ContextApplication application) {
		this.application = application;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		application.exitApp();
		if (application != null) {
			application.setSessionId("");
			application.setLastDeviceAddress("");
			application.setReceiverMoney((ReceiverMoneyResVO) null);
			application.setUser((UserLoginResVO) null);
		}
	}
}
