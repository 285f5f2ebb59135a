/*
 * Dialog button handler on AppCenterActy that dismisses the dialog and then opens BindSwipeActy
 * from that activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class AppCenterBindClickListener implements DialogInterface.OnClickListener {
	final AppCenterActy appCenterActy;
	AppCenterBindClickListener(AppCenterActy paramAppCenterActy)
	  {
		  
		  this.appCenterActy = paramAppCenterActy;

	  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before the new screen starts so it is not left over the activity.
		dialog.dismiss();
		Intent intent=null;
		try {
		     intent = new Intent(appCenterActy,BindSwipeActy.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		appCenterActy.startActivity(intent);
		

	}

}
