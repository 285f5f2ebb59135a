/*
 * Runnable that creates an AlertDialog from the held builder without showing it; ShowDialogTask is
 * the one that also shows it.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;

class CreateDialogTask implements Runnable {
	final IllegalPayActy activity;
	final AlertDialog.Builder builder;

	CreateDialogTask(IllegalPayActy activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.create();
	}
}
