package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 获取企业经营范围
 */
class BusinessRangeTask2 implements Runnable{
    final UserRegisterInfoActy activity;

    BusinessRangeTask2(UserRegisterInfoActy activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            String data= ApiRequests.getBusinessRangeList(activity.deviceId);
            Message msg=new Message();
            msg.what=1;
            msg.obj=data;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
