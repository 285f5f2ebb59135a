/*
 * Dialog button listener that cancels its dialog; DialogUtil.showAlert uses it for the confirm
 * button.
 */
package com.quarevel.pay.util;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
