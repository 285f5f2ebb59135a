/*
 * Dialog button listener that cancels the dialog it is attached to, whichever button fired it.
 */
package com.quarevel.pay.util;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
