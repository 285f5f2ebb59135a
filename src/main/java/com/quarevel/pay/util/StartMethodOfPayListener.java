/*
 * Handles the payment-method prompt's "是" button: it cancels the dialog and starts MethodOfPayActy
 * from the context captured at construction.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quarevel.pay.acty.MethodOfPayActy;

final class StartMethodOfPayListener implements DialogInterface.OnClickListener {
	final Context context;

	StartMethodOfPayListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(context, MethodOfPayActy.class);
		context.startActivity(intent);
	}
}
