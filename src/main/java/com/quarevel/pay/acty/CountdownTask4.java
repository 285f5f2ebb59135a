package com.quarevel.pay.acty;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask4 extends TimerTask{
    final UserRegisterInfoActy activity;

    CountdownTask4(UserRegisterInfoActy activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        Message countdownMsg=new Message();
        countdownMsg.what=100;
        activity.handler.sendMessage(countdownMsg);
    }
}
