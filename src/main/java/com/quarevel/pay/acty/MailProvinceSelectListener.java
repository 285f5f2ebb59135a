package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.MailProvinceResVO;

class MailProvinceSelectListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;
    final String[] names;
    final MailProvinceResVO resVO;

    MailProvinceSelectListener(IllegalHandleActy activity, String[] names, MailProvinceResVO resVO) {
        this.activity = activity;
        this.names = names;
        this.resVO = resVO;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cityName = names[which];
        activity.cityId = resVO.getList().get(which).getId();
    }
}
