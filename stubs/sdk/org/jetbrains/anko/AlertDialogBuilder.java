/*
 * Stand-in for the Anko library's AlertDialogBuilder (org.jetbrains.anko), which no registry
 * serves. Only the members the app calls: it collects icon, title, message, a positive button
 * with its Kotlin callback and the cancellable flag, then builds and shows a real
 * android.app.AlertDialog; dismiss() closes that dialog.
 */
package org.jetbrains.anko;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AlertDialogBuilder {

	private final AlertDialog.Builder builder;
	private AlertDialog dialog;

	public AlertDialogBuilder(Context ctx) {
		builder = new AlertDialog.Builder(ctx);
	}

	public void icon(int icon) {
		builder.setIcon(icon);
	}

	public void title(CharSequence title) {
		builder.setTitle(title);
	}

	public void message(CharSequence message) {
		builder.setMessage(message);
	}

	public void positiveButton(CharSequence text, final Function1<? super DialogInterface, Unit> callback) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(dialog);
			}
		});
	}

	public void cancellable(boolean value) {
		builder.setCancelable(value);
	}

	public AlertDialogBuilder show() {
		dialog = builder.create();
		dialog.show();
		return this;
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
