/*
 * Confirm button of the phone chooser from message 2. It closes the chooser and, if the network is
 * up, logs in with the card number, an empty password and serialNo. serialNo starts as the first
 * item, so the empty-number alert appears only when the chosen mobile itself is empty. Offline, it
 * shows the network settings dialog instead.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;

class PhoneConfirmListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler handler;
	
	PhoneConfirmListener(LoginMessageHandler handler)
	{
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int whichButton)
	{
		Log.i("info", "UserLoginActy.this--"+handler.activity.serialNo);
		
		handler.activity.alertDialog.dismiss();
		
		if (NetworkUtils.isNetworkAvailable(handler.activity)) {
			Log.i("info", "yyyyyyyyyyyyyy");
			if (!TextUtils.isEmpty(handler.activity.serialNo))
			{
				handler.activity.login(handler.activity.cardNo,"",handler.activity.loginType,handler.activity.serialNo);
			}
			else
			{
				DialogUtil.showAlert(handler.activity, "请选择手机号");
			}
		} else {
			NetworkUtils.showNetworkSettingsDialog(handler.activity);
		}
	}
}
