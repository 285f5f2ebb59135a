/*
 * On dismissal, sets the popup's animation style to the platform fade_out resource, replacing the
 * toast style ProgressPopup set.
 */
package com.quarevel.pay.view;

import android.widget.PopupWindow;

class ProgressDismissListener implements PopupWindow.OnDismissListener
{

	final ProgressPopup window;
	
	ProgressDismissListener(ProgressPopup window)
    {
        this.window=window;
    }
	
	@Override
	public void onDismiss() {
		window.setAnimationStyle(android.R.anim.fade_out);
	}

}
