package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;

class ProvinceConfirmListener2 implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;

    ProvinceConfirmListener2(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(activity.provinceShortName)) {
            activity.carProvinceTv.setText(activity.provinceShortName);
            activity.provinceTv.setText(activity.provinceName);
        }
        activity.provinceDialog.dismiss();
        // 选择省后获取该省的城市
        if (activity.userLogin != null && !TextUtils.isEmpty(activity.userLogin.getUserId())) {
            activity.loadIllegalByCar(Integer.parseInt(activity.userLogin.getUserId()),
                    String.valueOf(activity.provinceId));
        }
    }
}
