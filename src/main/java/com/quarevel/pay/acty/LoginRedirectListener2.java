package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 重新登陆的点击监听
 */
class LoginRedirectListener2 implements DialogInterface.OnClickListener {

    final IllegalHandleHandler outer;

    LoginRedirectListener2(IllegalHandleHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(outer.activity, UserLoginActy.class);
        outer.activity.startActivity(intent);
        outer.activity.alertDialog.dismiss();
    }
}
