package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.vo.UserRegisterReqVO;

class RegisterRequestTask implements Runnable{
    final UserRegisterInfoActy activity;
    final UserRegisterReqVO request;
    final String token;
    RegisterRequestTask(UserRegisterInfoActy activity,UserRegisterReqVO request,String token){
        this.activity=activity;
        this.request=request;
        this.token=token;
    }
    @Override
    public void run() {
        try {
            String data=ApiRequests.registerUser(request, activity.deviceId, AppConfig.deviceId,token, activity.pendingValue);
            Message msg=new Message();
            msg.what=2;
            msg.obj=data;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
