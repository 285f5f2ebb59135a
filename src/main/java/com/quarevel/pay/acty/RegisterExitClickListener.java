/*
 * Registration exit handler: it opens UserLoginActy, dismisses the activity's successDialog and
 * finishes the registration activity so it leaves the back stack.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterExitClickListener implements android.content.DialogInterface.OnClickListener {
    final UserRegisterInfoActy activity;

    RegisterExitClickListener(UserRegisterInfoActy activity) {
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog,int id){
        Intent intent = new Intent();
        intent.setClass(activity, UserLoginActy.class);
        activity.startActivity(intent);
        activity.successDialog.dismiss();
        activity.finish();
    }

}
