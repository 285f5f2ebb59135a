package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.BusinessRangeResVO;

class BusinessRangeSelectListener2 implements DialogInterface.OnClickListener{
    final UserRegisterInfoActy activity;
    final String[] items;
    final BusinessRangeResVO response;

    BusinessRangeSelectListener2(UserRegisterInfoActy activity, String[] items, BusinessRangeResVO response) {
        this.activity = activity;
        this.items = items;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.businessRangeName=items[which];
        activity.rangeId=response.getBusinessRangeList().get(which).getId();
    }
}
