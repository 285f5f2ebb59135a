/*
 * Rewrite handler for the signature dialog: it resets the application's signed flag and wipes the
 * drawing so the user can sign again.
 */
package com.quarevel.pay.view;

import android.view.View;

class RewriteClickListener implements View.OnClickListener {

	final SignatureDialog dialog;

	RewriteClickListener(SignatureDialog da) {
		dialog = da;
	}

	@Override
	public void onClick(View v) {
		dialog.app.setSwipeDone(false);
		dialog.signatureView.clear();
	}
}
