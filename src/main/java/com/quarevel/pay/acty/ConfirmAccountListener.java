package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;

class ConfirmAccountListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;

    ConfirmAccountListener(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(activity.cityName)) {
            activity.cityTv.setText(activity.cityName);
        }
        activity.cityDialog.dismiss();
        // 选择城市后获取该城市的违章查询规则
        if (activity.userLogin != null && !TextUtils.isEmpty(activity.userLogin.getUserId())) {
            activity.loadIllegalRoute(Integer.parseInt(activity.userLogin.getUserId()),
                    String.valueOf(activity.provinceId), String.valueOf(activity.cityId),
                    activity.provinceShortName);
        }
    }
}
