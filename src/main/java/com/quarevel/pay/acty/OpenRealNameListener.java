package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 点击确认,跳至实名绑定页面
 */

class OpenRealNameListener implements DialogInterface.OnClickListener{
    final UserRegisterInfoActy activity;
    final String registerId;
    OpenRealNameListener(UserRegisterInfoActy activity,String registerId){
        this.activity=activity;
        this.registerId=registerId;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent=new Intent();
        intent.setClass(activity,RealNameActy.class);
        if(!TextUtils.isEmpty(registerId)){
            intent.putExtra("registerId", registerId);
            intent.putExtra("phone", activity.phone);
            intent.putExtra("password", activity.password);

        }
        dialog.dismiss();
        activity.startActivity(intent);
        activity.finish();
    }
}
