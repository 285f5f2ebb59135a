/*
 * Dismiss callback attached to the spinner popup; it holds the popup but does nothing on close.
 */
package com.quarevel.pay.view;

import android.widget.PopupWindow;

class SpinnerDismissListener implements PopupWindow.OnDismissListener
{

	final SpinnerPopup spinner;
	
	SpinnerDismissListener(SpinnerPopup spinner)
    {
        this.spinner=spinner;
    }
	
	@Override
	public void onDismiss() {}

}
