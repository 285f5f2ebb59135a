package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class ConfirmSelectionListener implements DialogInterface.OnClickListener{
    final UserRegisterInfoActy activity;

    ConfirmSelectionListener(UserRegisterInfoActy activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("info","UserLoginActy.this--"+activity.businessRangeName);
        if(!TextUtils.isEmpty(activity.businessRangeName)){
            activity.rangeSpinner.setText(activity.businessRangeName);
        }

        activity.rangeDialog.dismiss();
    }
}
