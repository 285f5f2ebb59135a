package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class SendValidateCodeTask implements Runnable{
    @Override
    public void run() {
        String data=ApiRequests.sendVerifyCode(phone,password,registerId,codeType,validateCode);
        Message msg=new Message();
        msg.what=21;
        msg.obj=data;
        activity.handler.sendMessage(msg);
    }

    final UserRegisterInfoActy activity;
    final String phone;
    final String password;
    final String registerId;
    final int codeType;
    final String validateCode;
    SendValidateCodeTask(UserRegisterInfoActy activity,String phone,String password,String registerId, int codeType,String validateCode){
        this.activity=activity;
        this.phone=phone;
        this.password=password;
        this.registerId=registerId;
        this.codeType=codeType;
        this.validateCode=validateCode;
    }
}
