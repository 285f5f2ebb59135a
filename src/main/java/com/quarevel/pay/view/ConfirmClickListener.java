/*
 * Confirm handler for the signature dialog: it hands the drawn bitmap to the dialog's result
 * callback and then closes the dialog; an exception is printed and the dialog stays open.
 */
package com.quarevel.pay.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final SignatureDialog dialog;

	ConfirmClickListener(SignatureDialog da) {
		dialog = da;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.resultCallback.onResult(dialog.signatureView.getBitmap());

			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
