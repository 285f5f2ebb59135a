/*
 * Confirm button for closing the account. It reads the logged-in user's id and asks the activity
 * to close that account.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 账户名监听器类
 * 
 */
class UserIdClickListener implements DialogInterface.OnClickListener {

	private final MoreInfoActy activity;

	UserIdClickListener(MoreInfoActy context) {
		super();
		this.activity = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 联网注销当前登录用户账户
		final String userId_ = activity.userLoginInfo.getUserId();
		// A null or empty id sends no close-account request.
		if (!TextUtils.isEmpty(userId_)) {
			activity.closeAccount(userId_);// 注销账户
		}
	}
	
}
