/*
 * Button action for the non-cancelable relogin alert of the violation query: starts UserLoginActy,
 * then dismisses activity.alertDialog, the field holding that alert.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 重新登陆的点击监听
 */
class ReloginOnClickListenerB implements DialogInterface.OnClickListener {
	/** 外部类引用，方便访问外部类的属性和方法*/
    final IllegalHandleHandler outer;

    ReloginOnClickListenerB(IllegalHandleHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(outer.activity, UserLoginActy.class);
        outer.activity.startActivity(intent);
        outer.activity.alertDialog.dismiss();
    }
}
