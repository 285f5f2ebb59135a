/*
 * Opens UserLoginActy from the HelpHandler's activity, then dismisses that activity's stored
 * dialog field rather than the dialog passed to onClick.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 
 * 登陆跳转监听
 * 
 */
class LoginRedirectListener implements DialogInterface.OnClickListener {
	/** 外部类引用，方便访问外部类的属性和方法 */
	final HelpHandler outer;

	LoginRedirectListener(HelpHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(outer.activity, UserLoginActy.class);
		outer.activity.startActivity(intent);
		outer.activity.dialog.dismiss();
	}
}
