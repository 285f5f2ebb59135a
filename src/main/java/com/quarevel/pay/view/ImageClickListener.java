/*
 * Click handler bound to the signature dialog's image view; its body is empty, so those clicks
 * have no effect.
 */
package com.quarevel.pay.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final SignatureDialog dialog;

	ImageClickListener(SignatureDialog da) {
		dialog = da;
	}

	@Override
	public void onClick(View v) {
	}

}
