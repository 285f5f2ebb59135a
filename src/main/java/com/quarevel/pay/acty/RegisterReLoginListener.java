/*
 * Starts UserLoginActy from the AccountManagerHandler's accountActy, then dismisses that
 * activity's reloginDialog. The field named registerActy holds the handler, not an activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterReLoginListener implements DialogInterface.OnClickListener{

	final AccountManagerHandler registerActy;

	RegisterReLoginListener(AccountManagerHandler registerActy) {
		this.registerActy = registerActy;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(registerActy.accountActy, UserLoginActy.class);
		registerActy.accountActy.startActivity(intent);
		registerActy.accountActy.reloginDialog.dismiss();
	}
}
