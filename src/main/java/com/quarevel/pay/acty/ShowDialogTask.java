/*
 * Creates an AlertDialog from the held builder and shows it right away, unlike BuildDialogTask and
 * CreateDialogTask, which only create it.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;

class ShowDialogTask implements Runnable {
	final IllegalPayActy activity;
	final AlertDialog.Builder builder;

	ShowDialogTask(IllegalPayActy activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.create().show();
	}
}
