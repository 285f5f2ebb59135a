/*
 * Dialog button listener that dismisses the clicked dialog and then starts BindSwipeActy from the
 * given MoreInfoActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class BindSwipeClickListener implements
		DialogInterface.OnClickListener {
	
	private final MoreInfoActy activity;

	BindSwipeClickListener(MoreInfoActy context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Intent intent = null;
		try {
			intent = new Intent(activity, BindSwipeActy.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.startActivity(intent);
	}
}
