package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.MailProvinceResVO;

class ProvinceSelectListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;
    final String[] names;
    final MailProvinceResVO resVO;

    ProvinceSelectListener(IllegalHandleActy activity, String[] names, MailProvinceResVO resVO) {
        this.activity = activity;
        this.names = names;
        this.resVO = resVO;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 只记录选择，确定按钮再使用
        activity.provinceShortName = names[which];
        activity.provinceName = resVO.getList().get(which).getName();
        activity.provinceId = resVO.getList().get(which).getId();
    }
}
