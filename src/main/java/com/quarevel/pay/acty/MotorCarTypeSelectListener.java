package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.MotorCarTypeResVO;

class MotorCarTypeSelectListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;
    final String[] names;
    final MotorCarTypeResVO resVO;

    MotorCarTypeSelectListener(IllegalHandleActy activity, String[] names, MotorCarTypeResVO resVO) {
        this.activity = activity;
        this.names = names;
        this.resVO = resVO;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.carTypeName = names[which];
        activity.carTypeId = resVO.getList().get(which).getId();
    }
}
