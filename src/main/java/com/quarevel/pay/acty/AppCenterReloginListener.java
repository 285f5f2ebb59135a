package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 会话过期：去登录
 */
class AppCenterReloginListener implements DialogInterface.OnClickListener {

	final AppCenterActy activity;

	AppCenterReloginListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, UserLoginActy.class);
		activity.startActivity(intent);
	}
}
