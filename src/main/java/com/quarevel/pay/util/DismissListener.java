/*
 * Dialog button listener that only dismisses its dialog; used for the logout dialog's cancel
 * button.
 */
package com.quarevel.pay.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
