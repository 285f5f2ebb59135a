/*
 * Update button of the version dialog from message 5: downloads from deviceName, which that
 * message has already made a full URL.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.util.NetworkUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;

	UpdateConfirmListener(LoginMessageHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {

		// The progress dialog is shown before the network check, so the offline branch must
		// dismiss it before opening the network settings dialog.
		handler.activity.showUpdateProgress();

		if (NetworkUtils.isNetworkAvailable(handler.activity)) {
			handler.activity.downloadUpdate(handler.activity.deviceName);
		} else {
			if (handler.activity.updateProgressDialog != null && handler.activity.updateProgressDialog.isShowing()) {
				handler.activity.updateProgressDialog.dismiss();
	        }
			
			NetworkUtils.showNetworkSettingsDialog(handler.activity);
		}
	}
};
