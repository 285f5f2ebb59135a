/*
 * Dismiss callback for the leave-message popup; it keeps the window but takes no action when the
 * popup closes.
 */
package com.quarevel.pay.view;

import android.widget.PopupWindow;

class LeaveMessageDismissListener implements PopupWindow.OnDismissListener
{

	final LeaveMessageWindow window;
	
	LeaveMessageDismissListener(LeaveMessageWindow window)
    {
        this.window=window;
    }
	
	@Override
	public void onDismiss() {}

}
