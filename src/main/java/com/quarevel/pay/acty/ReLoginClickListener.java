/*
 * Dialog button owned by an UploadLogTask. It opens UserLoginActy from that task's activity, then
 * calls dismiss on the activity's s field.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginClickListener implements DialogInterface.OnClickListener {

    final UploadLogTask owner;

    ReLoginClickListener(UploadLogTask uploadLogTask) {
		this.owner = uploadLogTask;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent it = new Intent(this.owner.activity, UserLoginActy.class);
	    this.owner.activity.startActivity(it);
	    this.owner.activity.s.dismiss();
	}
}
