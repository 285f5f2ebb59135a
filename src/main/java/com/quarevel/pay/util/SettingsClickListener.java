/*
 * Dialog button listener that opens the system wireless settings screen through the context given
 * at construction, leaving the dialog itself open.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements android.content.DialogInterface.OnClickListener {
	SettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(intent);
	}

	final Context context;
}
