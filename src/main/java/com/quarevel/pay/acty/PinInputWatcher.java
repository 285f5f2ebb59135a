/*
 * After each change to the watched text, if the card-number field is not empty, replaces any open
 * SecureKeyboard with a new one bound to pwdEdit and shows it, so the PIN can be typed on screen.
 */
package com.quarevel.pay.acty;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quarevel.pay.view.SecureKeyboard;

class PinInputWatcher implements TextWatcher {
	final IllegalPayActy activity;

	PinInputWatcher(IllegalPayActy activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (!TextUtils.isEmpty(activity.cardNoEdit.getText().toString())) {
			// Machine types 3 and 5 never get the on-screen keyboard.
			if (3 != activity.machineType && 5 != activity.machineType) {
				// Dismissing the old keyboard first keeps at most one open.
				if (activity.pwdKeyboard != null) {
					activity.pwdKeyboard.dismiss();
				}

				activity.pwdKeyboard = new SecureKeyboard(activity.pwdEdit,
						activity, activity.pwdEdit, 2);
				activity.pwdKeyboard.showKeyboard();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
